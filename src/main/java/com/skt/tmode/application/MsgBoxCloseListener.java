/*
 * Close-button handler for the message box: it vibrates, stops any running animation and hides the
 * box.
 */
package com.skt.tmode.application;

import android.view.View;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;

class MsgBoxCloseListener
    implements android.view.View.OnClickListener
{

    final TmodeSimpleMenuActivity activity;

    MsgBoxCloseListener(TmodeSimpleMenuActivity menuActivity)
    {
        super();
        activity = menuActivity;
    }

    @Override
    public void onClick(View v)
    {
        KeypadManager.vibrateOnTouch();
        // The animation is cleared first so it no longer runs on the box that is being hidden.
        activity.findViewById(R.id.msg_box).clearAnimation();
        activity.findViewById(R.id.msg_box).setVisibility(View.GONE);
    }
}
