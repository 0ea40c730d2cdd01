package com.skt.tmode.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v4.app.r;

class GuidePagerAdapter extends r {
	final GuidePagerActivity hostActivity;

	public GuidePagerAdapter(GuidePagerActivity activity, k fm) {
	    super(fm);
	    this.hostActivity = activity;
	}
	
	@Override
	public Fragment a(int position) {
		return GuidePageFragment.newInstance(position);
	}

	@Override
	public int b() {
	    // Seven pages. This must match guideBackgrounds' length and the last-page index 6 used by
	    // the activity.
	    return 7;
	}
}
