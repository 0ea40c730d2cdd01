/*
 * A dialog key handler that consumes the menu key and passes every other key on to the dialog's
 * normal handling.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MenuKeyBlockListener implements DialogInterface.OnKeyListener {
	final SimpleSettingsActivity activity;

	MenuKeyBlockListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int id, KeyEvent keyevent) {
		// 메뉴 버튼을 막아둡니다.
		if (id == KeyEvent.KEYCODE_MENU) {
			// Returning true marks the event as handled, so the dialog does nothing further with
			// it.
			return true;
		}
		return false;
	}
}
