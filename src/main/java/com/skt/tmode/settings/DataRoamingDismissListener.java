/*
 * A dialog button handler that gives touch vibration feedback on click and does nothing else. No
 * data or roaming setting is changed.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class DataRoamingDismissListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	DataRoamingDismissListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		KeypadManager.vibrateOnTouch();
	}
}
