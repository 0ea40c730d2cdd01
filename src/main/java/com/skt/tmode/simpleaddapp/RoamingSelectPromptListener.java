package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

/**
 * Button handler of the prompt shown when confirm is pressed with no row selected; it only
 * vibrates, and the user returns to the list to choose.
 */
class RoamingSelectPromptListener implements DialogInterface.OnClickListener{
    final AddRoamingAppListActivity activity;
    
    RoamingSelectPromptListener(final AddRoamingAppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        KeypadManager.vibrateOnTouch();
    	
    }
}
