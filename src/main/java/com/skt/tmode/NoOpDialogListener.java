package com.skt.tmode;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing; the dialog's button closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
