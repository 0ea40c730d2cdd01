package com.skt.tmode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class StorageSettingsListener implements DialogInterface.OnClickListener {

    /**
     * Opens the storage settings from the dialog's own context.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Dialog) dialog).getContext().startActivity(
                new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
    }
}
