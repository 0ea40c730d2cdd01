/*
 * Shared constants: four brightness factors in ascending order, and the content URI of the
 * settings provider that holds the safety-lock row.
 */
package com.skt.tmode.settings;

import android.net.Uri;

public class SettingsConstants {

	public static final float brightnessLevels[] = { 0.85F, 1.0F, 1.15F, 1.3F };
	public static final Uri settingsUri = Uri
			.parse("content://com.almero.apps.SkySetting.SkySettingsOracle");
	
}
