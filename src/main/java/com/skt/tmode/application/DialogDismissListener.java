/*
 * Dialog button listener whose only effect, for any button, is the KeypadManager touch vibration;
 * the which argument is ignored.
 */
package com.skt.tmode.application;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;

class DialogDismissListener
    implements DialogInterface.OnClickListener
{

    final TmodeSimpleMenuActivity activity;

    DialogDismissListener(TmodeSimpleMenuActivity menuActivity)
    {
        super();
        activity = menuActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        KeypadManager.vibrateOnTouch();
    }
}
