/*
 * Switches the phone's Bluetooth radio on or off through the default adapter.
 */
package com.skt.tmode.callutil;

import android.bluetooth.BluetoothAdapter;

public class BluetoothController {
  /**
   * Does nothing on a phone without Bluetooth.
   */
  public static void setBluetoothEnabled(boolean enabled) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      return;
    }
    // enable and disable only request the change, and the adapter's state follows afterwards.
    if (enabled) {
      adapter.enable();
    } else {
      adapter.disable();
    }
  }
}
