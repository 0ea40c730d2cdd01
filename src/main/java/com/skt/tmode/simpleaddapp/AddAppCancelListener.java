/*
 * Only vibrates through KeypadManager when a dialog button of AddAppListActivity is clicked; the
 * click changes no preferences, views or selection state.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class AddAppCancelListener implements DialogInterface.OnClickListener {
    final AddAppListActivity activity;

    AddAppCancelListener(final AddAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        KeypadManager.vibrateOnTouch();
    }
}
