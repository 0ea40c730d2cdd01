package com.skt.tmode;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WifiSettingsHandler extends Handler {
    final TmodeMainActivity activity;

    WifiSettingsHandler(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
 
        switch (msg.what) {
        // Code 1 opens the system Wi-Fi settings as a new task; launch failures are swallowed.
        // Other codes do nothing.
        case 1: {
            try {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                activity.startActivity(intent);
            } catch (Exception e) {
            }    
        }
        break;
        }
    }
}
