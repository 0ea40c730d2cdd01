/*
 * A dialog button handler that turns airplane mode on for the owning SimpleSettingsActivity and
 * then shows that activity's airplane toggle as on.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class AirplaneModeEnableListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	AirplaneModeEnableListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		KeypadManager.vibrateOnTouch();
		
		// The global setting is written and its change broadcast before the on/off buttons are
		// updated, so the buttons show the state just requested.
		SettingsHelper.setAirplaneMode(activity, true);
		SettingsHelper
				.updateToggleState(true, activity.airplaneOnButton, activity.airplaneOffButton);
	}
}
