/*
 * Static helpers that the settings screen uses to read and write device state: ringtone,
 * brightness, volume, airplane mode, rotation, Wi-Fi, and a safety-lock value kept in a content
 * provider. The helpers keep no state of their own and act only through the context,
 * ContentResolver, AudioManager or system service passed to them. Both volume helpers map a 0–7
 * level onto each stream's own range. updateToggleState keeps an on/off button pair so that
 * exactly one of the two is selected.
 */
package com.skt.tmode.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.skt.tmode.common.BrightnessSettings;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.lang.reflect.Method;

public class SettingsHelper {

	/**
	 * Makes the picked ringtone the default and returns its title. The passed-in title comes back
	 * unchanged when the intent has no picked URI or when any step throws.
	 */
	public static String applyPickedRingtone(Intent data,
			RingtoneManager ringtoneManager, Context context,
			String ringtoneTitle) {
		try {
			Uri uri = data
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// With no picked URI, both the default ringtone and the returned title stay as they
			// were.
			if (uri != null) {
				RingtoneManager.setActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_RINGTONE, uri);

				// The title is found through the manager's position for the URI. If this step
				// throws, the new default stays in place but the old title is returned.
				int ringtoneIndex = ringtoneManager
						.getRingtonePosition(uri);
				Ringtone ringtone = ringtoneManager
						.getRingtone(ringtoneIndex);
				ringtoneTitle = ringtone.getTitle(context);
			}
		} catch (Exception e) {
		}

		return ringtoneTitle;
	}

	public static void setAutoBrightnessAdjust(float auto_brightness,
			ContentResolver resolver) {
		// BrightnessObserver watches this key and reloads the brightness controls when it changes.
		Settings.System.putFloat(resolver,
				"screen_auto_brightness_adj", auto_brightness);
	}

	public static void setScreenBrightness(int brightness,
			ContentResolver resolver) {
		// The level is written as given; nothing here checks its range.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
				brightness);
	}

	/**
	 * The ring stream is set first, with a sound, and then the system stream.
	 */
	public static void setRingAndSystemVolume(int volume,
			AudioManager audioManager) {
		// volume is on a 0–7 scale and is truncated onto each stream's maximum. For example, 4
		// with a maximum of 15 gives 4/7*15 = 8.57, so 8. The ring stream plays a sound; the system
		// stream is set silently.
		audioManager.setStreamVolume(AudioManager.STREAM_RING,
				(int) (((float) volume / 7F) * (float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_RING)), AudioManager.FLAG_PLAY_SOUND);

		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
				(int) (((float) volume / 7F) * (float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)), 0);
	}

	/**
	 * Null context or mode throws before anything is written. Otherwise the method inserts a row
	 * with name, value and an isPro flag into the settings provider, then sets the system property
	 * persist.sys.sso.safetylock to "0". A provider or reflection failure is printed and
	 * swallowed.
	 */
	public static void setSafetyLockMode(Context context, String mode) {
		if (context == null || mode == null)
			throw new NullPointerException(
					"param 'context' or 'mode' is null.");

		ContentValues values = new ContentValues();
		values.put("_name", "safetylock");
		values.put("_value", mode);
		values.put("_isPro", "false");

		try {
			context.getContentResolver().insert(
					SettingsConstants.settingsUri, values);

			// SystemProperties.set is looked up by reflection; a missing class or method ends up
			// in the catch below.
			Class systemPropClass = Class.forName("android.os.SystemProperties");
			Method method = systemPropClass.getMethod("set",
					new Class[] { String.class, String.class });
			method.invoke(null, new Object[] {
					"persist.sys.sso.safetylock", "0" });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes AIRPLANE_MODE_ON as "1" or "0" and broadcasts ACTION_AIRPLANE_MODE_CHANGED with a
	 * boolean "state" extra, which SettingsBroadcastReceiver handles by refreshing the data and
	 * airplane toggles.
	 */
	public static void setAirplaneMode(Context context, boolean enable) {
		Settings.Global.putString(context.getContentResolver(),
				Settings.Global.AIRPLANE_MODE_ON, enable ? "1" : "0");
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", enable);
		context.sendBroadcast(intent);
	}

	/**
	 * 자동회전상태 설정 함수
	 * 
	 * @param value
	 *            : enable/disable
	 * @param resolver
	 *            : ContentResolver
	 */
	public static void setAutoRotation(boolean value, ContentResolver resolver) {
		// 1 turns accelerometer rotation on and 0 turns it off; the else-if branch is taken for
		// every false value.
		if (value) {
			Settings.System.putInt(resolver,
					Settings.System.ACCELEROMETER_ROTATION, 1);
		} else if (!value) {
			Settings.System.putInt(resolver,
					Settings.System.ACCELEROMETER_ROTATION, 0);
		}
	}

	/**
	 * Selects exactly one of the two buttons: onButton for true and offButton for false. Neither
	 * button may be null.
	 */
	public static void updateToggleState(boolean enable,
			CustomFontTextView onButton, CustomFontTextView offButton) {

		if (enable == true) {
			onButton.setSelected(true);
			offButton.setSelected(false);
		} else if (enable == false) {
			onButton.setSelected(false);
			offButton.setSelected(true);
		}
	}

	/**
	 * Returns true only when AIRPLANE_MODE_ON reads 1. A missing setting leaves -1 and returns
	 * false after printing the stack trace.
	 */
	public static boolean isAirplaneModeOn(Context context) {
		int airplanemode = -1;

		try {
			airplanemode = Settings.Global.getInt(context.getContentResolver(),
					Settings.Global.AIRPLANE_MODE_ON);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		if (airplanemode == 1)
			return true;
		return false;
	}

	/**
	 * Queries the settings provider for the safetylock row and returns the _value of the first
	 * row. A null context throws before the query, and the result is null when the cursor is null
	 * or any step throws.
	 */
	public static String getSafetyLockMode(Context context) {
		if (context == null)
			throw new NullPointerException("param 'context' is null.");

		Cursor cursor = null;

		String[] projection = new String[] { "_name", "_value" };

		String selection = "_name='safetylock'";
		
		String str = null;

		try {
			cursor = context.getContentResolver().query(
					SettingsConstants.settingsUri, projection, selection, null, null);

			if (cursor == null)
				throw new NullPointerException("cursor is null.");
			
			// On an empty cursor, getString throws and the catch leaves str null.
			cursor.moveToFirst();
			str = cursor.getString(cursor.getColumnIndexOrThrow("_value"));
			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the cursor even when an exception skipped the close inside
			// the try.
			if (cursor != null) {
				cursor.close();
			}
		}

		return str;
	}

	/**
	 * Passes the value straight to BrightnessSettings.setBrightnessMode with the resolver.
	 */
	public static void applyBrightness(int values, ContentResolver resolver) {
		BrightnessSettings.setBrightnessMode(resolver, values);
	}

	/**
	 * Uses the same 0–7 scaling as setRingAndSystemVolume, for example 7 gives each stream its
	 * maximum and 0 gives zero. Both streams use FLAG_REMOVE_SOUND_AND_VIBRATE, so no feedback
	 * sound or vibration plays.
	 */
	public static void setVolumeWithoutUi(int volume, AudioManager audioManager) {
		audioManager.setStreamVolume(AudioManager.STREAM_RING,
				(int) (((float) volume / 7F) * (float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_RING)), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
				(int) (((float) volume / 7F) * (float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}

	/**
	 * Returns what setWifiEnabled returns, which says whether the request was accepted. The actual
	 * state change arrives later as WIFI_STATE_CHANGED_ACTION.
	 */
	public static boolean setWifiState(Context context, boolean state) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		return wifiManager.setWifiEnabled(state);
	}

	/**
	 * 밝기 자동 설정 여부 설정
	 * 
	 * @param context
	 *            : Context
	 */
	public static boolean isAutoBrightnessEnabled(Context context) {
		// Returns true only for automatic mode. A missing setting counts as manual, and any
		// exception also gives false.
		try {
			if (Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 벨소리 선택창 기동 함수
	 */
	public static Intent createRingtonePickerIntent(Context context) {
		// Builds the picker intent without starting it. It hides the Default and Silent entries
		// and preselects the current default ringtone. Its result carries
		// EXTRA_RINGTONE_PICKED_URI, the extra that applyPickedRingtone reads.
		final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		intent.putExtra(
				RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
				RingtoneManager.getActualDefaultRingtoneUri(context,
						RingtoneManager.TYPE_RINGTONE));

		return intent;
	}

}
