package com.skt.tmode;

import android.content.DialogInterface;

import com.skt.tmode.homemode.HomeSelector;

class FinishClickListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    FinishClickListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeypadManager.vibrateOnTouch();
        // Home mode is applied as off, via the application context, before the activity finishes.
        HomeSelector.applyHomeMode(TmodeMainActivity.appContext,false);
        activity.finish();
    }
}
