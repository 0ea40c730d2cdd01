/*
 * A content observer that asks its SimpleSettingsActivity to refresh the auto-rotation display on
 * every change notification, whatever changed. The callback runs on the handler passed to the
 * constructor.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * ContentObserver of auto rotation
 * 
 */
class RotationObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	RotationObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.refreshRotationState();
	}
}
