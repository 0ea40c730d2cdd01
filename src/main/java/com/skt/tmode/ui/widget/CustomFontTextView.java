/*
 * TextView whose three constructors each let the superclass build the view and then apply
 * FontLoader's typeface with Typeface.BOLD, the same call CustomFontBoldTextView makes.
 */
package com.skt.tmode.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.skt.tmode.common.FontLoader;

/**
 * TextView with custom font settings.
 */

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
        applyBoldTypeface(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        applyBoldTypeface(context);
    }
        
    private void applyBoldTypeface(Context context) {
        Typeface face = FontLoader.getTypeface(context);
        // A null typeface or a layout editor preview skips the call, so the view keeps its default
        // font in those cases.
        if (null != face && !isInEditMode() && null != face) {
            setTypeface(face, Typeface.BOLD);
        }
    }
    
}
