package com.skt.tmode;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.skt.tmode.callutil.WifiToggler;
import com.skt.tmode.homemode.HomeModeUtils;

/**
 * Dispatches UI updates by message code on this handler's thread; unknown codes are ignored.
 */
class StatusUpdateHandler extends Handler {
    final TmodeMainActivity activity;

    StatusUpdateHandler(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = null;
        switch (msg.what) {
            
            case 9: // badge counts for all apps
            {
                // Null or non-Bundle payloads are dropped silently for every Bundle-based code.
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    Bundle counts = (Bundle)msg.obj;
                    TmodeMainActivity.entryUxManager.applyBadgeCounts(counts);
                }
            }
            break;
            
            case 8: // badge count of one app
            {
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    bundle = (Bundle)msg.obj;
                    String packageName = bundle.getString("packageName");
                    int count = bundle.getInt("count");
                    TmodeMainActivity.entryUxManager.setBadgeCount(packageName, count);
                }
            }
            break;
            
            case 10: // badge count of one app
            {
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    bundle = (Bundle)msg.obj;
                    String packageName = bundle.getString("packageName");
                    int count = bundle.getInt("count");
                    TmodeMainActivity.entryUxManager.setBadgeCount(packageName, count);
                }
            }
            break;
            
            case 2: // missed call count
            {
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    bundle = (Bundle)msg.obj;
                    String sCount = bundle.getString("number");
                    int iCount = 0;
                    // A missing, empty or non-numeric count falls back to 0, which is still passed
                    // on.
                    if (sCount != null && sCount.length() > 0) {
                        try {
                            iCount = Integer.parseInt(sCount);
                        } catch (NumberFormatException e) { }
                    }
                    TmodeMainActivity.menuManager.setMissedCallCount(iCount);
                }
            }
            break;
            
            case 7: // badge count of one app, only if a package is given
            {
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    bundle = (Bundle)msg.obj;
                    // Unlike codes 8 and 10, a missing package name skips the update entirely.
                    if (bundle != null && bundle.getString("packageName") != null) {
                        TmodeMainActivity.entryUxManager.setBadgeCount(bundle.getString("packageName"),bundle.getInt("count"));
                    }
                }
            }
            break;
            
            case 3:
            case 4: // refresh message badge
            {
            	TmodeMainActivity.entryUxManager.updateMessageBadge();
            }
            break;
            
            case 6: // wifi state changed
            {
                WifiManager wifiManager = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
                // ENABLING only sets wifiEnabling; the following ENABLED sees it and
                // schedules entry message 1 after 5000 ms. Flipping both flags first stops that
                // branch of the test from firing again.
                int wifiState = wifiManager.getWifiState();
                if (wifiState == WifiManager.WIFI_STATE_ENABLED){
                	WifiToggler.stopWifiButtonAnimation(activity, true);
                	((ImageView)activity.findViewById(R.id.btn_wifi)).setBackgroundResource(R.drawable.keypad_wifi_on_click);
	                if((activity.wifiEnabling == true && TmodeIntents.showHomeOnStart == false)||
	                    (HomeModeUtils.isEntryModeOn(activity)&&TmodeIntents.wifiToggledInSettings == true)||(TmodeIntents.isLgDevice()== true))
	                {
	                	activity.wifiEnabling = false;   
	                	TmodeIntents.showHomeOnStart = true;
	                    activity.entryHandler.sendMessageDelayed(activity.entryHandler.obtainMessage(1), 5000);
	                }
	                // wifiToggledInSettings is cleared on every ENABLED or DISABLED state, whether or
	                // not the message was scheduled.
	                TmodeIntents.wifiToggledInSettings = false; 
                }
                else if( wifiState == WifiManager.WIFI_STATE_ENABLING ){
                	activity.wifiEnabling = true;
                }
                else if( wifiState == WifiManager.WIFI_STATE_DISABLED )
                {
                	WifiToggler.stopWifiButtonAnimation(activity, false);
                	((ImageView)activity.findViewById(R.id.btn_wifi)).setBackgroundResource(R.drawable.keypad_wifi_off_click);
                    TmodeIntents.wifiToggledInSettings = false; 
                }else if( wifiState == WifiManager.WIFI_STATE_DISABLING ){
                	// DISABLING removes a still pending delayed message 1 so it cannot fire after
                	// Wi-Fi goes off.
                	TmodeIntents.removeHandlerMessage(activity.entryHandler,1);
                }
            }
            break;
            
            case 11: // home mode / roaming state
            {
            	TmodeMainActivity.updateRoamingUi();
            	// When currentActivity is null only the roaming UI refresh runs. Either guide also
            	// needs the preference set and callEnabled false.
            	if(TmodeMainActivity.currentActivity != null){
            		if(HomeModeUtils.isRoaming(TmodeMainActivity.currentActivity))
            		{
            			if(TmodeIntents.getGuidePreference(TmodeMainActivity.currentActivity,"playRoamingAnimation", false) == true&&TmodeIntents.callEnabled == false){
            				activity.runRoamingGuide();
            			}
            		}
            		else{
            			if(TmodeIntents.getGuidePreference(TmodeMainActivity.currentActivity,"playRoamingAnimation", false) == true&&TmodeIntents.callEnabled == false){
            				activity.runGuideTask();
            			}
            		}
            	}
            }
            break;
            
            case 5: // alarm badge
            {
                if (msg.obj != null && msg.obj instanceof Bundle) {
                    bundle = (Bundle)msg.obj;
                    // A missing alarmSet key counts as false and clears the badge.
                    if(bundle.getBoolean("alarmSet", false))
                    	TmodeMainActivity.entryUxManager.setAlarmBadge(true);
                    else
                    	TmodeMainActivity.entryUxManager.setAlarmBadge(false);
                }
            }
            break;

            default:
            {
            }
            break;
        }
    }
}
