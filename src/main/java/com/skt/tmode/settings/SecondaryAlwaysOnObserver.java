package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.os.Handler;

class SecondaryAlwaysOnObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	SecondaryAlwaysOnObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Same refresh as AlwaysOnObserver: any change updates the data network state.
		activity.updateDataNetworkState();
	}
}
