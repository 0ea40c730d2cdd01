/*
 * A plain Dialog that drops its title bar and window background before it takes its content view.
 */
package com.skt.tmode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog with no title bar and a transparent window, so only its layout shows.
 */
public class StyledDialog extends Dialog {

    public StyledDialog(Context context, int layoutResId) {
        super(context);
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layoutResId);
    }
}
