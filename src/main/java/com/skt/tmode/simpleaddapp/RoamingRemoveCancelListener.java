/*
 * Cancel handler of the reset dialog in AddRoamingAppListActivity; it only vibrates, leaving the
 * slot as it was and the list screen open.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class RoamingRemoveCancelListener implements DialogInterface.OnClickListener{
    final AddRoamingAppListActivity activity;
    
    RoamingRemoveCancelListener(final AddRoamingAppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        KeypadManager.vibrateOnTouch();
    	
    }
}
