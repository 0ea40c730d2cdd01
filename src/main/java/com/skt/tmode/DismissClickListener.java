package com.skt.tmode;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    DismissClickListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Gives touch feedback, then only closes the dialog; no other state changes.
        KeypadManager.vibrateOnTouch();
        dialog.dismiss();
    }
}
