/*
 * Calls invalidateOptionsMenu on the host activity each time the guide pager selects a page, so
 * the menu is rebuilt per page.
 */
package com.skt.tmode.guide;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GuidePagerActivity activity;

	GuidePageChangeListener(GuidePagerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		this.activity.invalidateOptionsMenu();
	}
}
