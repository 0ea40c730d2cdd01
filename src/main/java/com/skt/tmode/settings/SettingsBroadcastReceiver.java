/*
 * Receives system broadcasts about connectivity, Wi-Fi, location, Bluetooth, airplane mode,
 * rotation, font size, NFC, always-on data and volume, and mirrors each into the controls of one
 * SimpleSettingsActivity. Every action is tested by its own if, so each intent runs through all
 * the checks but matches only the branch for its own action string. The data toggle follows
 * roaming: while roaming it shows isDataRoamingEnabled, otherwise isDataNetworkAvailable. Wi-Fi
 * broadcasts also drive the activity's wifiChanging flag and a delayed message on the activity's
 * handler.
 */
package com.skt.tmode.settings;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.skt.tmode.TmodeIntents;
import com.skt.tmode.homemode.HomeModeUtils;

class SettingsBroadcastReceiver extends BroadcastReceiver {
	final SimpleSettingsActivity activity;

	SettingsBroadcastReceiver(SimpleSettingsActivity simpleSettingsActivity) {
		super();
		activity = simpleSettingsActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			boolean noConnectivity = intent.getBooleanExtra(
					ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			NetworkInfo networkInfo = (NetworkInfo) intent
					.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			Log.d("SimpleSettingsActivity",
					"My_ConnectivityManager.CONNECTIVITY_ACTION");

			// When connected, the data toggle shows the roaming-data setting while roaming and
			// network availability otherwise.
			if (!noConnectivity) {
				if (HomeModeUtils
						.isRoaming(SimpleSettingsActivity.activity))
					SettingsHelper.updateToggleState(activity
							.isDataRoamingEnabled(), activity.dataOnButton,
							activity.dataOffButton);
				else
					SettingsHelper.updateToggleState(activity.isDataNetworkAvailable(),
							activity.dataOnButton, activity.dataOffButton);
			} else {
				// When connectivity is lost, roaming forces the data toggle off. At home, the
				// activity's availability check still decides.
				if (HomeModeUtils
						.isRoaming(SimpleSettingsActivity.activity))
					SettingsHelper.updateToggleState(false, activity.dataOnButton,
							activity.dataOffButton);
				else
					SettingsHelper.updateToggleState(activity.isDataNetworkAvailable(),
							activity.dataOnButton, activity.dataOffButton);
				// A lost Wi-Fi connection shows Wi-Fi as off and makes the on button usable again.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					SettingsHelper.updateToggleState(false, activity.wifiOnButton,
							activity.wifiOffButton);
					activity.wifiOnButton.setEnabled(true);
				}
			}
		}

		if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			Log.d("SimpleSettingsActivity", "My_WIFI_STATE_CHANGED_ACTION");
			// The Wi-Fi manager is fetched again on each state broadcast and stored back on the
			// activity.
			activity.wifiManager = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			// These follow WifiManager's state constants: 3 is enabled, 2 enabling, 1 disabled and
			// 0 disabling.
			if (activity.wifiManager.getWifiState() == 3) {
				SettingsHelper.updateToggleState(true, activity.wifiOnButton,
						activity.wifiOffButton);
				// wifiChanging is set while Wi-Fi is enabling. Only the first enabled broadcast
				// after that posts message 1 with a 5000 ms delay and clears the flag, so later
				// enabled broadcasts post nothing more.
				if (activity.wifiChanging) {
					activity.wifiChanging = false;
					activity.handler.sendEmptyMessageDelayed(1, 5000L);
				}
				activity.wifiOffButton.setEnabled(true);
			} else if (activity.wifiManager.getWifiState() == 2) {
				activity.wifiChanging = true;
			} else if (activity.wifiManager.getWifiState() == 1) {
				SettingsHelper.updateToggleState(false, activity.wifiOnButton,
						activity.wifiOffButton);
				activity.wifiOnButton.setEnabled(true);
			} else if (activity.wifiManager.getWifiState() == 0) {
				// While Wi-Fi is disabling, any pending message 1 is removed, so the delayed
				// message from the enabling step is not delivered.
				TmodeIntents.removeHandlerMessage(activity.handler, 1);
			}
		}
		if (action.equals(LocationManager.PROVIDERS_CHANGED_ACTION)) {
			Log.d("SimpleSettingsActivity",
					"My_LocationManager.PROVIDERS_CHANGED_ACTION");
			activity.updateGpsState();
		}
		// Both a radio state change and a scan-mode change refresh the Bluetooth display.
		if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)
				|| action.equals(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)) {
			activity.updateBluetoothState();
			Log.d("SimpleSettingsActivity", "BLUETOOTH_STATE_CHANGE");
		}

		if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
			Log.d("SimpleSettingsActivity",
					"Intent.ACTION_AIRPLANE_MODE_CHANGED");
			// The data toggle is recomputed the same way as for connectivity, before the airplane
			// toggle itself is updated.
			if (HomeModeUtils.isRoaming(SimpleSettingsActivity.activity))
				SettingsHelper.updateToggleState(activity.isDataRoamingEnabled(),
						activity.dataOnButton, activity.dataOffButton);
			else
				SettingsHelper.updateToggleState(activity.isDataNetworkAvailable(),
						activity.dataOnButton, activity.dataOffButton);
			activity.updateAirplaneState();
		}

		// 빠른설정 및 간편설정 자동회전상태 동기화
		if (action.equals("com.android.settings.rotation.CHANGED")) {
			Log.d("SimpleSettingsActivity",
					"com.android.settings.rotation.CHANGED");
			activity.refreshRotationState();
		}

		if (action.equals("android.settings.FONT_SIZE_CHANGED")) {
			activity.initFontSize();
		}

		if (action.equals("android.nfc.action.ADAPTER_STATE_CHANGE_READER")) {
			Log.d("SimpleSettingsActivity", "ACTION_ADAPTER_STATE_CHANGE_READER = "
					+ activity.nfcAdapter.isEnabled());
			
			activity.updateNfcState();
		}

		// Unlike the other two NFC actions, this one does not refresh the NFC display while the
		// activity's nfcArrowPressed flag is set.
		if (action.equals("android.nfc.action.ADAPTER_STATE_CHANGED")) {
			Log.d("SimpleSettingsActivity", "ACTION_ADAPTER_STATE_CHANGED = "
					+ activity.nfcAdapter.isEnabled());
			
			if (!activity.nfcArrowPressed) {
				activity.updateNfcState();
			}
		}

		if (action.equals("android.nfc.extra.ADAPTER_STATE")) {
			Log.d("SimpleSettingsActivity", "EXTRA_ADAPTER_STATE = "
					+ activity.nfcAdapter.isEnabled());
			
			activity.updateNfcState();
		}

		// The always-on broadcast only refreshes the data network state.
		if (action.equals("com.skt.intent.action.ALWAYS_ON"))
			activity.updateDataNetworkState();
		if ((action.equals("android.media.VOLUME_CHANGED_ACTION"))
				| (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION))) {
			// The flag is cleared before setProgress, so it is already false when the seek bar
			// reports this programmatic change. The progress is the raw ring-stream index read
			// from AudioManager, not a 0–7 level.
			activity.setVolumeTouched(false);
			activity.volumeSeekBar.setProgress(activity.audioManager
					.getStreamVolume(AudioManager.STREAM_RING));
		}

	}

}
