package com.skt.tmode;

import android.os.Handler;
import android.os.Message;

/**
 * Shows on the call key whether HD voice is on (code 1) or off (code 2).
 */
class VolteIndicatorHandler extends Handler {
    final TmodeMainActivity activity;

    VolteIndicatorHandler(TmodeMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            TmodeMainActivity.menuManager.setCallButtonBackground(R.drawable.keypad_click_call_hd);
            break;
        case 2:
            TmodeMainActivity.menuManager.setCallButtonBackground(R.drawable.key_background);
            break;
        }
    }
}
