/*
 * A dialog button handler that asks the system data-connection service to turn data roaming off.
 * It then shows the owning activity's data toggle as off.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;
import android.os.ServiceManager;

import com.android.internal.telephony.ISkyDataConnection;
import com.skt.tmode.KeypadManager;

class DataRoamingDisableListener implements DialogInterface.OnClickListener {

	final SimpleSettingsActivity activity;

	DataRoamingDisableListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		KeypadManager.vibrateOnTouch();
		// Any failure to look up or call the service is swallowed, so the toggle is still shown as
		// off even when the request did not go through.
		try {
			ISkyDataConnection.Stub.asInterface(
					ServiceManager
							.getService("iskydataconnection"))
					.setDataOnRoamingEnabledUI(false);
		} catch (Exception e) {
		}
		SettingsHelper
				.updateToggleState(false, activity.dataOnButton, activity.dataOffButton);

	}
}
