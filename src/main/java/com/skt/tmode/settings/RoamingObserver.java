/*
 * Refreshes SimpleSettingsActivity's data network state when the observed setting changes, on the
 * handler's thread.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.os.Handler;

class RoamingObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	RoamingObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Same refresh as DataStateObserver: any change updates the data network state.
		activity.updateDataNetworkState();
	}
}
