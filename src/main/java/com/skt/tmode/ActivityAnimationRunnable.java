package com.skt.tmode;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Shows the home screen's hint box once, on the UI thread.
 */
class ActivityAnimationRunnable implements Runnable {
    final TmodeMainActivity activity;

    ActivityAnimationRunnable(TmodeMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showBox(activity, activity.infoBox);
            }
        });
    }

    /**
     * Shows the box, fades it out and hides it, and records that the guide animation has played.
     */
    static void showBox(TmodeMainActivity activity, final View box) {
        TmodeIntents.saveGuidePreference(activity, "playRoamingAnimation", false);
        Animation ani = AnimationUtils.loadAnimation(activity, R.anim.roaming_msg_transparent);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                box.setVisibility(View.GONE);
            }
        });
        box.setVisibility(View.VISIBLE);
        box.startAnimation(ani);
    }
}
