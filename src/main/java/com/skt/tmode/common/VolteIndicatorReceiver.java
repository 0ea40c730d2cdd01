/*
 * Handles the VoLTE indicator broadcast by storing the HDVoice extra and posting message 1 (shown)
 * or 2 (hidden) to the main screen's handler. If TmodeIntents.dialogShown is set, it posts a
 * second message. That second message is chosen by VolteIndicator.indicatorVisible, which this
 * receiver does not change.
 */
package com.skt.tmode.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;

class VolteIndicatorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.almero.action.VoLTE_INDICATOR_VISIBLE")) {
            // A missing extra counts as false, which leads to message 2.
            VolteIndicator.hdVoiceEnabled = intent.getBooleanExtra("HDVoice",
                    false);
            // Requires TmodeMainActivity.currentActivity to be a non-null TmodeMainActivity
            // whenever the broadcast arrives, or the cast and handler access fail.
            if (VolteIndicator.hdVoiceEnabled) {
                ((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                        .sendMessage(((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                                .obtainMessage(1));
            } else {
                ((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                        .sendMessage(((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                                .obtainMessage(2));
            }
            // Example: with HDVoice true, dialogShown true and indicatorVisible false, the handler
            // gets message 1 and then message 2.
            if (TmodeIntents.dialogShown) {
                if (VolteIndicator.indicatorVisible) {
                    ((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                            .sendMessage(((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                                    .obtainMessage(1));
                } else {
                    ((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                            .sendMessage(((TmodeMainActivity) TmodeMainActivity.currentActivity).messageHandler
                                    .obtainMessage(2));
                }
            }
        }
    }
}
