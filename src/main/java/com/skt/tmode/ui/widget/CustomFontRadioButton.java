/*
 * RadioButton whose three constructors each let the superclass build the view and then apply
 * FontLoader's typeface in bold style.
 */
package com.skt.tmode.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.skt.tmode.common.FontLoader;

/**
 * RadioButton with custom font settings.
 */

public class CustomFontRadioButton extends RadioButton {

    public CustomFontRadioButton(Context context) {
        super(context);
        applyBoldTypeface(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        applyBoldTypeface(context);
    }
        
    private void applyBoldTypeface(Context context) {
        Typeface face = FontLoader.getTypeface(context);
        // Skipped when FontLoader yields no typeface or when isInEditMode reports a layout editor
        // preview, so the radio button keeps its default font there.
        if (null != face && !isInEditMode() && null != face) {
            setTypeface(face, Typeface.BOLD);
        }
    }
    
}
