/*
 * Gives touch vibration feedback on click and nothing else, so no reset takes place.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

// 초기화 안내 다이얼로그의 '취소' 클래스
class ResetCancelListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	ResetCancelListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
	}
}
