/*
 * On click, gives touch vibration feedback and then has the owning SimpleSettingsActivity restore
 * its simple settings through resetSimpleSettings. The reset runs directly inside the click
 * callback.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

// 초기화 안내 다이얼로그의 '초기화 실행' 클래스
class ResetConfirmListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	ResetConfirmListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
		activity.resetSimpleSettings();
	}
}
