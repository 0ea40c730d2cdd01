/*
 * On click, gives touch vibration feedback, resets the activity's simple settings, and clears
 * TmodeSimpleMenuActivity's saved lists through the activity's base context.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.application.TmodeSimpleMenuActivity;

class SimpleMenuOpenListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	SimpleMenuOpenListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	// 초기화 안내 다이얼로그 창의 실행리스너
	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
		// An exception from the reset skips the list clearing. Any failure in this block is
		// printed, not rethrown.
		try {
			activity.resetSimpleSettings();
			// 초기화 작업
			TmodeSimpleMenuActivity.clearSavedLists(activity.getBaseContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
