package com.skt.tmode;

import android.content.DialogInterface;

class KillAllAppsClickListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    KillAllAppsClickListener(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeypadManager.vibrateOnTouch();
        TmodeMainActivity.menuManager.setKeypadEnabled(true);
        // The keypad is re-enabled first; background apps are then killed and a confirmation toast
        // shown.
        TmodeIntents.killBackgroundApps(TmodeMainActivity.appContext);
        TmodeIntents.showToast(TmodeMainActivity.appContext, "모든 애플리케이션이 종료되었습니다.");
    }
}
