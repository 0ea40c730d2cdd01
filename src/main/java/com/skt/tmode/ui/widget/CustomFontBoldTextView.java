/*
 * TextView whose three constructors each let the superclass build the view and then apply
 * FontLoader's typeface in bold style.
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

public class CustomFontBoldTextView extends TextView {

    public CustomFontBoldTextView(Context context) {
        super(context);
        applyBoldTypeface(context);
    }

    public CustomFontBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface(context);
    }

    public CustomFontBoldTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        applyBoldTypeface(context);
    }

    private void applyBoldTypeface(Context context) {
        Typeface face = FontLoader.getTypeface(context);
        // Nothing is set when FontLoader returns null or while the view is drawn in a layout
        // editor preview, leaving the default typeface in place.
        if (null != face && !isInEditMode() && null != face) {
            setTypeface(face, Typeface.BOLD);
        }
    }
        
}
