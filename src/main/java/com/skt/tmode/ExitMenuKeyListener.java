package com.skt.tmode;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitMenuKeyListener implements DialogInterface.OnKeyListener {
    final TmodeMainActivity activity;

    ExitMenuKeyListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
        // The menu key is consumed so the dialog ignores it; other keys get default handling.
        if( keyCode == KeyEvent.KEYCODE_MENU ) return true;
        return false;
    }
}
