/*
 * Turns the phone's location switch on or off for the calling process's user through
 * LocationManager.
 */
package com.skt.tmode.callutil;

import android.content.Context;
import android.location.LocationManager;
import android.os.Process;

public class LocationSettings {
  /**
   * Turns location on or off for this user, which is what the GPS provider's state follows.
   */
  public static void setGpsEnabled(Context context, boolean enabled) {
    ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setLocationEnabledForUser(enabled, Process.myUserHandle());
  }
}
