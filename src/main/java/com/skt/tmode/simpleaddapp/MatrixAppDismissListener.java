package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

/**
 * Vibrates once when a dialog button of AddAppMatrixActivity is pressed; nothing is saved and the
 * activity stays open.
 */
class MatrixAppDismissListener implements DialogInterface.OnClickListener {
    final AddAppMatrixActivity activity;

    MatrixAppDismissListener(final AddAppMatrixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        KeypadManager.vibrateOnTouch();
    }
}
