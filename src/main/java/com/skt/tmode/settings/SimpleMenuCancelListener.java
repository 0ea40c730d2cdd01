/*
 * A dialog button handler that gives touch vibration feedback on click and does nothing else. No
 * settings or saved lists are touched.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class SimpleMenuCancelListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SimpleMenuCancelListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
	}
}
