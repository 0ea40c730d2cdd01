package com.skt.tmode;

import android.content.DialogInterface;
import android.content.Intent;

class DialSupportClickListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    DialSupportClickListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeypadManager.vibrateOnTouch();
        // Needs currentActivity set. Calls a fixed number, then marks the call started on the
        // keypad instance before closing.
        Intent intent = TmodeIntents.createCallIntent(TmodeMainActivity.currentActivity, new StringBuilder("+82-2-555-0100"));
        TmodeMainActivity.currentActivity.startActivity(intent);
        KeypadManager.getInstance(TmodeMainActivity.currentActivity).setCallStarted(true);
        dialog.dismiss();
    }
}
