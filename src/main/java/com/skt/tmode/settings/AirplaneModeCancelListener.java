/*
 * A dialog button handler that gives touch vibration feedback on click and does nothing else. It
 * changes no setting and does not touch the stored activity.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class AirplaneModeCancelListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	AirplaneModeCancelListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
	}
}
