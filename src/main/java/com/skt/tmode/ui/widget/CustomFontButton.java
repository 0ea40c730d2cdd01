/*
 * Button whose three constructors each let the superclass build the view and then apply
 * FontLoader's typeface in bold style.
 */
package com.skt.tmode.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.skt.tmode.common.FontLoader;

/**
 * Button with custom font settings.
 */

public class CustomFontButton extends Button {

    public CustomFontButton(Context context) { 		
        super(context);
        applyBoldTypeface(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface(context);
    }

    public CustomFontButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        applyBoldTypeface(context);
    }
        
    private void applyBoldTypeface(Context context) {
        Typeface face = FontLoader.getTypeface(context);
        // When FontLoader returns null, or inside a layout editor preview, the typeface is left
        // untouched and the button keeps its default font.
        if (null != face && !isInEditMode() && null != face) {
            setTypeface(face, Typeface.BOLD);
        }
    }
    
}
