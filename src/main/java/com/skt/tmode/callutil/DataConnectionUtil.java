/*
 * Reads and sets mobile data through the global mobile_data setting and the telephony service, and
 * reports whether any network is connected.
 */
package com.skt.tmode.callutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DataConnectionUtil {
  /**
   * The mobile-data switch, Settings.Global mobile_data; a missing value counts as off.
   */
  public static boolean isDataEnabled(Context context) {
    // Only the value 1 counts as on; 0, a missing key or any other number reads as off.
    return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 0) == 1;
  }

  /**
   * Writes the switch, then asks the telephony service to follow it. A refusal from the service
   * is logged.
   */
  public static void setMobileDataEnabled(Context context, boolean enabled) {
    // The setting is written first, so isDataEnabled reports the new value even when the service
    // call below fails.
    Settings.Global.putInt(context.getContentResolver(), "mobile_data", enabled ? 1 : 0);
    try {
      ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(enabled);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean isNetworkConnected(Context context) {
    NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        .getActiveNetworkInfo();
    // When there is no active network the call gives null, which reads as not connected.
    return info != null && info.isConnected();
  }
}
