/*
 * A content observer that refreshes the brightness controls of a SimpleSettingsActivity when one
 * of three brightness-related system settings changes. A notification for any other URI is
 * ignored.
 */
package com.skt.tmode.settings;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

class BrightnessObserver extends ContentObserver {
	final SimpleSettingsActivity activity;

	BrightnessObserver(SimpleSettingsActivity simpleSettingsActivity,
			Handler handler) {
		super(handler);
		activity = simpleSettingsActivity;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		// The level and adjustment keys only reload the brightness value. A mode change also
		// updates the mode display first, then reloads the value.
		if (Settings.System.getUriFor("screen_brightness").equals(uri)) {
			activity.initBrightness();
		} else if (Settings.System.getUriFor("screen_auto_brightness_adj")
				.equals(uri)) {
			activity.initBrightness();
		} else if (Settings.System.getUriFor("screen_brightness_mode").equals(
				uri)) {
			activity.updateBrightnessMode();
			activity.initBrightness();
		}
	}
}
