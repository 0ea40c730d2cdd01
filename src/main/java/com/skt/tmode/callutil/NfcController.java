/*
 * Maps the three NFC mode names onto the adapter's on/off state plus one boolean preference, so
 * getNfcMode reads back what applyNfcMode set.
 */
package com.skt.tmode.callutil;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.preference.PreferenceManager;

/**
 * The NFC modes: nfc_off, nfc_card (card payments only) and nfc_p2p (also reading and writing
 * tags and sending to other devices). On and off are the system's NFC switch; whether the reader
 * is on besides the card is kept in the app's default preferences.
 */
public class NfcController {
  /**
   * True means nfc_p2p and false means nfc_card; the value is only read while NFC is on.
   */
  private static final String READER_KEY = "nfc_reader_enabled";

  /**
   * Does nothing on a phone without NFC.
   */
  public void applyNfcMode(Context context, String mode) {
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
    if (adapter == null) {
      return;
    }
    // Turning NFC off leaves the reader preference as it was, and getNfcMode ignores it while the
    // adapter is off.
    if (mode.equals("nfc_off")) {
      adapter.disable();
    } else {
      adapter.enable();
      // Any name other than nfc_off turns NFC on, and only nfc_p2p stores true, so an unknown name
      // acts as nfc_card.
      PreferenceManager.getDefaultSharedPreferences(context).edit()
          .putBoolean(READER_KEY, mode.equals("nfc_p2p")).commit();
    }
  }

  /**
   * Null on a phone without NFC.
   */
  public static String getNfcMode(Context context) {
    NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
    if (adapter == null) {
      return null;
    }
    if (!adapter.isEnabled()) {
      return "nfc_off";
    }
    // A missing preference reads as false, which gives nfc_card.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(READER_KEY, false)
        ? "nfc_p2p" : "nfc_card";
  }
}
