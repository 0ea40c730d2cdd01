package com.skt.tmode.guide;

import android.support.v4.view.bd;

class GuidePageChangeListener extends bd {
	final GuidePagerActivity activity;

	GuidePageChangeListener(GuidePagerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(int position) {
		// Invalidates the host activity's options menu each time this callback fires.
		this.activity.invalidateOptionsMenu();
	}
}
