/*
 * Answers no in the duplicate-app dialog of AddRoamingAppListActivity; it only vibrates, so
 * nothing is stored and the list stays open for another choice.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class RoamingAddCancelListener implements DialogInterface.OnClickListener {
	final AddRoamingAppListActivity activity;
	
	RoamingAddCancelListener(final AddRoamingAppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		KeypadManager.vibrateOnTouch();

	}
}
