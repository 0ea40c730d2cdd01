package com.skt.tmode;

class UiThreadRunner implements Runnable {
    final TmodeMainActivity activity;

    UiThreadRunner(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public void run() {
        // Can run on any thread; the roaming work is posted to the UI thread.
        activity.runOnUiThread(new RoamingMessageRunnable(this));
    }
}
