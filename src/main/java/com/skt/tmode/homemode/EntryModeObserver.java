/*
 * Re-reads the entry-mode state into a shared static flag whenever the observed setting changes.
 */
package com.skt.tmode.homemode;

import android.database.ContentObserver;
import android.os.Handler;

import com.skt.tmode.TmodeMainActivity;

/**
 * Keeps HomeModeUtils.homeModeEnabled in step with the entry-mode setting when another app
 * changes it.
 */
class EntryModeObserver extends ContentObserver {

	EntryModeObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		// Uses the application context from TmodeMainActivity, since the observer holds no context
		// of its own.
		HomeModeUtils.homeModeEnabled = HomeModeUtils.isEntryModeOn(TmodeMainActivity.getAppContext());
	}
}
