/*
 * A dialog button handler that turns mobile data on through DataConnectionUtil, using the
 * activity's base context. It then shows the activity's data toggle as on.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.callutil.DataConnectionUtil;

class SafetyLockEnableListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SafetyLockEnableListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
		DataConnectionUtil.setMobileDataEnabled(
				activity.getBaseContext(), true);
		// The toggle is set from the requested value, not read back, so it shows on whatever
		// DataConnectionUtil actually did.
		SettingsHelper.updateToggleState(true, activity.dataOnButton,
				activity.dataOffButton);
	}
}
