/*
 * Reapplies SimpleSettingsActivity's shared static configuration and then its font size whenever
 * the observed setting changes.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class FontScaleObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	FontScaleObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		// The uri is not checked, so any observed change reapplies the configuration and then the
		// font size.
		SimpleSettingsActivity.refreshConfiguration(SimpleSettingsActivity.sConfiguration);
		activity.initFontSize();
	}
}
