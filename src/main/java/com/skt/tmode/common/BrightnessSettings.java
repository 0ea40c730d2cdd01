/*
 * Static helpers for the system display settings. They read the brightness mode, write a manual
 * brightness level with a per-device offset, and map a 0–254 slider value onto the float
 * auto-brightness adjustment.
 */
package com.skt.tmode.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.provider.Settings;

import com.skt.tmode.callutil.DeviceInfo;

public class BrightnessSettings {

    /**
     * Returns 0, which is manual mode, when the setting cannot be read.
     */
    public static int getBrightnessMode(ContentResolver cr) {
        int brightnessMode = 0;
        try {
            brightnessMode = Settings.System.getInt(cr,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightnessMode;
    }

    /**
     * Example: value 67 becomes 73 on the first matched device and 77 otherwise. Any value above
     * 245 (or 249 on the first device) is capped at 255. A broadcast follows each successful
     * write.
     */
    public static void setBrightnessLevel(int value, Context ctx) {
        int maxValue = 255;
        int brightness = maxValue;

        // Device-specific offset added to the requested level, capped at the maximum
        if (DeviceInfo.isDevice(50333824)) {
            brightness = (value <= (maxValue - 6)) ? (value + 6) : maxValue;
        } else if (DeviceInfo.isDevice(50333840)) {
            brightness = (value <= (maxValue - 10)) ? (value + 10) : maxValue;
        } else {
            brightness = (value <= (maxValue - 10)) ? (value + 10) : maxValue;
        }

        try {
            Settings.System.putInt(ctx.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
            ctx.sendBroadcast(new Intent(
                    "com.almero.app.SkySettingOracle.BrightMode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBrightnessMode(ContentResolver cres, int mode) {
        // mode 0 == manual mode, 1 == automatic mode
        Settings.System.putInt(cres, Settings.System.SCREEN_BRIGHTNESS_MODE,
                mode);
    }

    /**
     * Maps 0–254 linearly onto -1 to 1 as value/127 - 1, so 0 gives -1, 127 gives 0 and 254 gives
     * 1. Inputs above 254 keep the initial 1.0.
     */
    public static void setAutoBrightnessAdjustment(int brightness2,
            Context context) {
        float scaledValue = 1.0f;

        if (brightness2 <= 254) {
            scaledValue = (float) (brightness2 / 127.0) - 1.0f;
        }

        try {
            Settings.System.putFloat(context.getContentResolver(),
                    "screen_auto_brightness_adj", scaledValue);
            // The same value also goes to the display service as an override. A failure there is
            // logged, and the stored setting is kept.
            ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE))
                    .setTemporaryAutoBrightnessAdjustment(scaledValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
