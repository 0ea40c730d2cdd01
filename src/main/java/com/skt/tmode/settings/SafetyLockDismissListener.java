/*
 * A dialog button handler that gives touch vibration feedback on click and does nothing else.
 * Mobile data is left as it is.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class SafetyLockDismissListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SafetyLockDismissListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
	}
}
