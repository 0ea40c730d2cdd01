package com.skt.tmode;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    ConfirmClickListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeypadManager.vibrateOnTouch();
        // Re-enables the keypad before closing the dialog, so it stays usable after dismissal.
        TmodeMainActivity.menuManager.setKeypadEnabled(true);
        dialog.dismiss();
    }
}
