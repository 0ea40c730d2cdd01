/*
 * Reloads SimpleSettingsActivity's vibration state from a ContentObserver callback delivered on
 * the handler it is given.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.os.Handler;

class VibrationObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	VibrationObserver(SimpleSettingsActivity simpleSettingsActivity, Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Any observed change reloads the vibration state, whatever changed.
		activity.initVibration();
	}
}
