/*
 * Holds one shared receiver for the VoLTE indicator broadcast, plus two static flags shared with
 * that receiver. Screens attach and detach the receiver through the two static methods.
 */
package com.skt.tmode.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public class VolteIndicator {

    private static final BroadcastReceiver indicatorReceiver = new VolteIndicatorReceiver();

    public static boolean indicatorVisible = false;
    public static boolean hdVoiceEnabled = false;

    public static void registerIndicator(Context ctx) {
        ctx.registerReceiver(indicatorReceiver, new IntentFilter(
                "com.almero.action.VoLTE_INDICATOR_VISIBLE"));
    }

    /**
     * Android throws when the receiver is not registered with this context. That exception is
     * swallowed, so extra calls are harmless.
     */
    public static void unregisterIndicator(Context ctx) {
        try {
            ctx.unregisterReceiver(indicatorReceiver);
        } catch (Exception e) {
        }
    }
}
