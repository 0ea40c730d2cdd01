/*
 * Click handler for the call-center button. It vibrates, closes dialog 1017 on the menu activity,
 * and then starts the call intent that TmodeIntents builds for a fixed number, with the call-mode
 * extra set to 1.
 */
package com.skt.tmode.application;

import android.view.View;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.TmodeIntents;

class CallCenterClickListener
    implements android.view.View.OnClickListener
{

    final TmodeSimpleMenuActivity activity;

    CallCenterClickListener(TmodeSimpleMenuActivity menuActivity)
    {
        super();
        activity = menuActivity;
    }

    @Override
    public void onClick(View v)
    {
        KeypadManager.vibrateOnTouch();
        activity.dismissDialog(1017);
        activity.startActivity(TmodeIntents.createCallIntent(activity, (new StringBuilder("+82-2-0000-0000"))).putExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", 1));
    }
}
