package com.skt.tmode;

/**
 * Shows the roaming message box once; runs on the UI thread.
 */
class RoamingMessageRunnable implements Runnable {
    final UiThreadRunner runner;

    RoamingMessageRunnable(UiThreadRunner runner) {
        this.runner = runner;
    }

    @Override
    public void run() {
        ActivityAnimationRunnable.showBox(runner.activity, runner.activity.findViewById(R.id.msg_box));
    }
}
