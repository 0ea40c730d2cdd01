/*
 * Tracks battery level broadcasts and turns them into one-shot actions at a threshold of 30.
 * Dropping below 30 shows the low-battery dialog once. Reaching 30 or more calls the restore
 * helper once. Two flags in the "BatteryMain" preferences, BatteryLowStateShow and
 * BatteryHighStateShow, keep each action from repeating until the level crosses back. Each
 * receiver registers itself in its constructor, and register and unregister keep the static list
 * in step with the contexts.
 */
package com.skt.tmode.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.skt.tmode.callutil.MessageStatusHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatteryLowReceiver extends BroadcastReceiver {
    // One receiver for each screen that registered one.
    static final List<BatteryLowReceiver> instances = new ArrayList<BatteryLowReceiver>();

    /**
     * The context the receiver was registered with. unregister matches it by reference identity.
     */
    private Context appContext;

    public BatteryLowReceiver(Context context) {
        appContext = context;
        appContext.registerReceiver(this, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    // A screen being left removes only the receivers that it registered.
    public static void unregister(Context context) {
        for (Iterator<BatteryLowReceiver> i = instances.iterator(); i.hasNext();) {
            BatteryLowReceiver receiver = i.next();
            if (receiver.appContext == context) {
                context.unregisterReceiver(receiver);
                i.remove();
            }
        }
    }

    public static void register(Context context) {
        // Registration happens in the constructor.
        instances.add(new BatteryLowReceiver(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int level;
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            SharedPreferences sp = context.getSharedPreferences(
                    "BatteryMain", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = sp.edit();
            // A missing "level" extra reads as 10000 and takes the high branch. The raw level is
            // compared with 30 without using any scale extra.
            level = intent.getIntExtra("level", 10000);
            // Example: at level 25 with no flags stored yet, the low flag defaults to true, so the
            // dialog shows. The low flag then becomes false and the high flag true. At level 24
            // nothing shows. At level 31 the restore runs and both flags flip back.
            if (level < 30) { // battery low
                if (sp.getBoolean("BatteryLowStateShow", true) == true) {
                    MessageStatusHelper.showBatteryLowDialog(context);
                }
                if (sp.getBoolean("BatteryLowStateShow", true))
                    spEditor.putBoolean("BatteryLowStateShow", false);
                if (sp.getBoolean("BatteryHighStateShow", false) == false)
                    spEditor.putBoolean("BatteryHighStateShow", true);
                spEditor.commit();
            } else if (level >= 30) { // battery high
                if (sp.getBoolean("BatteryHighStateShow", false) == true) {
                    MessageStatusHelper.restoreFromBatteryLow(context, sp);
                }
                if (sp.getBoolean("BatteryLowStateShow", false) == false)
                    spEditor.putBoolean("BatteryLowStateShow", true);
                if (sp.getBoolean("BatteryHighStateShow", true) == true)
                    spEditor.putBoolean("BatteryHighStateShow", false);
                spEditor.commit();
            }
        }
    }
}
