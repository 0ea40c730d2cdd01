package com.skt.tmode;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * While a call is off the hook the keypad keeps quiet and its call keys go to the call; when the
 * call ends the missed-call badge is refreshed.
 */
class CallStateListener extends PhoneStateListener {
    final TmodeMainActivity activity;

    CallStateListener(TmodeMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onCallStateChanged(int state, String number) {
        TmodeMainActivity.menuManager.suppressKeyTone = (state != TelephonyManager.CALL_STATE_IDLE);
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            TmodeMainActivity.menuManager.refreshCallLog();
        }
    }
}
