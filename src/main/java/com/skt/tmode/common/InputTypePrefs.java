/*
 * Saves the chosen input type as its enum ordinal in the default shared preferences and maps it
 * back to a display label. The label array is indexed by that ordinal, so it must stay in
 * InputType order.
 */
package com.skt.tmode.common;

import android.content.Context;
import android.preference.PreferenceManager;

public class InputTypePrefs {
    public static String[] inputTypeLabels = { "\ucc9c\uc9c0\uc778",
            "\ub098\ub78f\uae00", "VEGA" };
    public static InputType defaultInputType = InputType.INPUT_TYPE_VEGA;
    public static String prefKeyInputType = "pref_key_input_type";

    public static String getInputTypeLabel(Context ctx) {
        // With nothing stored, the default ordinal 2 (VEGA) selects the third label.
        return inputTypeLabels[PreferenceManager.getDefaultSharedPreferences(ctx).getInt(prefKeyInputType,
                defaultInputType.ordinal())];
    }

    public static void setInputType(Context ctx, InputType type) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(prefKeyInputType, type.ordinal())
                .commit();
    }
}
