/*
 * Gathers phone-state helpers used around the home screen: writing the home mode setting, opening
 * the low battery dialog, undoing its power saving from saved preferences, and counting or reading
 * call log rows. restoreFromBatteryLow only acts once BatteryLowDialogActivity has set
 * SetBatteryLow and the BatteryFor keys in the same preferences. It clears that mark, so a second
 * call does nothing. The call log helpers turn any query failure into 0 or null.
 */
package com.skt.tmode.callutil;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog.Calls;
import android.provider.Settings;

import com.skt.tmode.battery.BatteryLowDialogActivity;
import com.skt.tmode.common.BrightnessSettings;
import com.skt.tmode.settings.SettingsHelper;

public class MessageStatusHelper {
  /**
   * Records home_mode_tmode or home_mode_native in the system setting t_home_mode, where the
   * phone's firmware reads which home is in use.
   */
  public static void applyHomeMode(Context context, String mode) {
    Settings.System.putString(context.getContentResolver(), "t_home_mode", mode);
  }

  public static void showBatteryLowDialog(Context context) {
    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service or
    // receiver, start the dialog.
    context.startActivity(new Intent(context, BatteryLowDialogActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * Puts back what BatteryLowDialogActivity saved before it applied its power saving, only when
   * it did (SetBatteryLow), and then clears that mark. The brightness goes back as stored.
   */
  public static void restoreFromBatteryLow(Context context, SharedPreferences sp) {
    // Without the mark no values were saved, and restoring would write the fallback values below
    // over the user's settings.
    if (!sp.getBoolean("SetBatteryLow", false)) {
      return;
    }
    ContentResolver cr = context.getContentResolver();
    // Each saved value falls back to off, 0 or null when its key is missing.
    SettingsHelper.setWifiState(context, sp.getBoolean("BatteryForWifi", false));
    BluetoothController.setBluetoothEnabled(sp.getBoolean("BatteryForBluetooth", false));
    ContentResolver.setMasterSyncAutomatically(sp.getBoolean("BatteryForAutoSync", false));
    // NFC is only changed when a mode was saved; null leaves it as it is.
    String nfcMode = sp.getString("BatteryForNFC", null);
    if (nfcMode != null) {
      new NfcController().applyNfcMode(context, nfcMode);
    }
    Settings.System.putInt(cr, "touch_vibration_level", sp.getInt("BatteryForVibrate", 0));
    // Both the manual level and the auto-brightness adjustment are written back, whichever mode is
    // restored.
    BrightnessSettings.setBrightnessMode(cr, sp.getInt("BatteryForAutoBright", 0));
    Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, sp.getInt("BatteryForBright", 0));
    Settings.System.putFloat(cr, "screen_auto_brightness_adj", sp.getFloat("BatteryForBright2", 0));
    Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, sp.getInt("BatteryForScreen", 0));
    Settings.System.putInt(cr, "hw_key_led_timeout", sp.getInt("BatteryForHwKey", 0));
    // Clearing the mark last makes any later call return at once.
    sp.edit().putBoolean("SetBatteryLow", false).commit();
  }

  /**
   * New missed calls in the call log; 0 when it cannot be read.
   */
  public static int countNewMissedCalls(Context context) {
    // The values bind as arguments: type equal to MISSED_TYPE and new equal to 1, so missed calls
    // already seen are not counted.
    return countRows(context, Calls.CONTENT_URI, Calls.TYPE + " = ? AND " + Calls.NEW + " = ?",
        new String[] { String.valueOf(Calls.MISSED_TYPE), "1" });
  }

  /**
   * The rows of a provider that the selection matches; 0 when it cannot be read.
   */
  public static int countRows(Context context, Uri uri, String selection, String[] selectionArgs) {
    int count = 0;
    Cursor cursor = null;
    try {
      // Only the _ID column is requested, since only the row count is used.
      cursor = context.getContentResolver().query(uri, new String[] { BaseColumns._ID }, selection,
          selectionArgs, null);
      if (cursor != null) {
        // The cursor is closed here on the normal path and in the catch when the query or count
        // fails.
        count = cursor.getCount();
        cursor.close();
      }
    } catch (Exception e) {
      if (cursor != null) {
        cursor.close();
      }
      e.printStackTrace();
    }
    // A null cursor or an exception leaves count at 0, so 0 means either no rows or an unreadable
    // provider.
    return count;
  }

  /**
   * The call log's last outgoing number; null when there is none or it cannot be read.
   */
  public static String getLastOutgoingNumber(Context context) {
    String number = null;
    Cursor cursor = null;
    try {
      // Rows are sorted by date with the newest first, so the first row is the most recent
      // outgoing call.
      cursor = context.getContentResolver().query(Calls.CONTENT_URI, new String[] { Calls.NUMBER },
          Calls.TYPE + " = ?", new String[] { String.valueOf(Calls.OUTGOING_TYPE) },
          Calls.DATE + " DESC");
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          // A null number column is returned as it is.
          number = cursor.getString(0);
        }
        cursor.close();
      }
    } catch (Exception e) {
      if (cursor != null) {
        cursor.close();
      }
      e.printStackTrace();
    }
    return number;
  }
}
