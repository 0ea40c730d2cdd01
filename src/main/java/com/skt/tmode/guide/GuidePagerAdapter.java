/*
 * Supplies the guide pager with a new GuidePageFragment for each position. The count of 7 matches
 * the seven backgrounds in GuidePageFragment, and index 6 is treated as the last page.
 */
package com.skt.tmode.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GuidePagerAdapter extends FragmentPagerAdapter {
	final GuidePagerActivity hostActivity;

	public GuidePagerAdapter(GuidePagerActivity activity, FragmentManager fm) {
	    super(fm);
	    this.hostActivity = activity;
	}
	
	@Override
	public Fragment getItem(int position) {
		return GuidePageFragment.newInstance(position);
	}

	@Override
	public int getCount() {
	    return 7;
	}
}
