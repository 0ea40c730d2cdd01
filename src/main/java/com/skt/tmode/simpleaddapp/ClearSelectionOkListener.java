/*
 * Clears the saved app choice for the activity's current button and returns to TmodeMainActivity.
 * The four keys use the same prefix-plus-buttonState scheme the Matrix save listeners write, so
 * the same suffix erases exactly one button's entry.
 */
package com.skt.tmode.simpleaddapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.TmodeMainActivity;

/**
 * '버튼 메뉴 초기화' 다이얼로그의 확인 리스너.
 *
 * 선택된 항목의 저장 값을 SharedPreferences 에서 삭제하고 TmodeMainActivity 화면으로 전환.
 */
class ClearSelectionOkListener implements DialogInterface.OnClickListener {
    final AddAppListActivity activity;

    ClearSelectionOkListener(final AddAppListActivity activity) {
        this.activity = activity;
    }

    /**
     * 확인 버튼
     * - Tmode main Activity으로 화면 전환
     */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		KeypadManager.vibrateOnTouch();

		SharedPreferences TmodeSelInfoSHP = activity.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
		activity.prefsEditor = TmodeSelInfoSHP.edit();

		// 현재 선택 되어 있는 아이템에 대한 값 삭제.
		activity.prefsEditor.remove("Select_PackageName" + activity.buttonState);
		activity.prefsEditor.remove("Select_ActiviyName" + activity.buttonState);
		activity.prefsEditor.remove("Select_ApplicationName" + activity.buttonState);
		activity.prefsEditor.remove("Select_SelectedIconiNum" + activity.buttonState);
		// commit applies the removals before the main screen is started, so it reads the cleared
		// values.
		activity.prefsEditor.commit();

		Intent intent = new Intent(activity, TmodeMainActivity.class);
		// CLEAR_TOP brings back an existing TmodeMainActivity in the task and finishes the
		// activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
