/*
 * Picks a typeface once and caches it in a static field. It checks two font files under
 * /system/fonts in order, then falls back to a bundled asset. If every source fails, it returns
 * null, and the next call tries again.
 */
package com.skt.tmode.common;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

public class FontLoader {
    public static Typeface cachedTypeface = null;

    public static Typeface getTypeface(Context ctx) {
        if (cachedTypeface != null) {
            return cachedTypeface;
        } else if (fontExists("NanumGothic.ttf")) {
            cachedTypeface = Typeface
                    .createFromFile("/system/fonts/NanumGothic.ttf");
        } else if (fontExists("SamsungKorean.ttf")) {
            cachedTypeface = Typeface.createFromFile("/system/fonts/SamsungKorean.ttf");
        } else {
            // A failing asset load is swallowed, leaving the cache null, so callers must handle a
            // null typeface.
            try {
                cachedTypeface = Typeface.createFromAsset(ctx.getAssets(),
                        "fonts/NanumGothic.ttf");
            } catch (Exception e) {
                // no font found
            }
        }
        return cachedTypeface;
    }

    private static boolean fontExists(String font) {
        File f = new File("/system/fonts/" + font);
        return f.exists();
    }
}
