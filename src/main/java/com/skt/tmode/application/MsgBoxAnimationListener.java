/*
 * Ties the visibility of the menu activity's msg_box view to an animation's lifetime. The
 * activity's layout must contain that view, because a null from findViewById would throw on
 * setVisibility.
 */
package com.skt.tmode.application;

import android.view.View;
import android.view.animation.Animation;

import com.skt.tmode.R;

/**
 * Shows the message box while its animation runs and hides it when it ends.
 */
class MsgBoxAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    final TmodeSimpleMenuActivity activity;

    MsgBoxAnimationListener(TmodeSimpleMenuActivity menuActivity)
    {
        super();
        activity = menuActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE rather than INVISIBLE, so the box also gives up its layout space once the animation
        // ends.
        activity.findViewById(R.id.msg_box).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        activity.findViewById(R.id.msg_box).setVisibility(View.VISIBLE);
    }
}
