/*
 * On click, stores the safety-lock value "0" through SettingsHelper using the application context.
 * It then opens the lock-screen settings screen built by TmodeIntents. The value is written before
 * the new screen starts.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.TmodeIntents;

class SafetyLockResetClickListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SafetyLockResetClickListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SettingsHelper.setSafetyLockMode(activity.getApplicationContext(), "0");
		activity.startActivity(TmodeIntents.lockScreenSettingsIntent());
	}
}
