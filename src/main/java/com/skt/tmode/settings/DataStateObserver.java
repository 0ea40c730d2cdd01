/*
 * Lets SimpleSettingsActivity redraw its data network state from a ContentObserver callback
 * delivered on the given handler's thread.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * DB 상태 변경시 업데이트
 * 
 */
class DataStateObserver extends ContentObserver {
	/**
	 * The activity whose state is refreshed; the observer keeps it for as long as it lives.
	 */
	final SimpleSettingsActivity activity;

	DataStateObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Any observed change refreshes the data network state.
		activity.updateDataNetworkState();
	}
}
