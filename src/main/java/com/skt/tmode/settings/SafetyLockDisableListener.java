/*
 * A dialog button handler that turns mobile data off through DataConnectionUtil, using the
 * activity's base context. It then shows the activity's data toggle as off.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.callutil.DataConnectionUtil;

class SafetyLockDisableListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SafetyLockDisableListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
		DataConnectionUtil.setMobileDataEnabled(
				activity.getBaseContext(), false);
		// The toggle is set from the requested value, not read back, so it shows off whatever
		// DataConnectionUtil actually did.
		SettingsHelper.updateToggleState(false, activity.dataOnButton,
				activity.dataOffButton);
	}
}
