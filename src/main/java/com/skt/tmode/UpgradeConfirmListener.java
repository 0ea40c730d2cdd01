package com.skt.tmode;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class UpgradeConfirmListener implements DialogInterface.OnClickListener {
    final TmodeMainActivity activity;

    UpgradeConfirmListener(TmodeMainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Opens the phone's software update.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeypadManager.vibrateOnTouch();
        activity.startActivity(new Intent(Settings.ACTION_SYSTEM_UPDATE_SETTINGS));
        dialog.dismiss();
    }
}
