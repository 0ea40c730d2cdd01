package com.skt.tmode.agent;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound by the home screen. While bound it receives the phone's badge, message, alarm, Wi-Fi and
 * airplane-mode broadcasts and hands each to its listeners as a Bundle with "action" and the
 * extras. The badge counts posted with a "packageName" and "count" are kept for getSnapshot().
 */
public class EntryUXService extends Service {
    private static final String[] ACTIONS = {
        "lge.intent.action.MISSED_CALLS",
        "com.lge.message.MSG_RECEIVED_ACTION",
        "lge.intent.action.UNREAD_MESSAGES",
        "android.intent.action.ALARM_CHANGED",
        "android.net.wifi.WIFI_STATE_CHANGED",
        "com.skt.intent.action.TMODE_NOTI",
        "com.lge.android.intent.action.TMODE_NOTI",
        "com.skt.intent.action.TMODE_EMAIL_NOTI",
        "android.intent.action.TSTORE_COUNT_UPDATE",
        Intent.ACTION_AIRPLANE_MODE_CHANGED
    };

    /**
     * Static, so counts received during an earlier binding are still there after the service is
     * created again.
     */
    private static final AppCallCounts counts = new AppCallCounts();

    private final List<BundleListener> listeners = new ArrayList<BundleListener>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
            bundle.putString("action", intent.getAction());
            String packageName = bundle.getString("packageName");
            if (packageName != null) {
                storeCount(packageName, bundle.getInt("count"));
            }
            for (BundleListener listener : listeners) {
                listener.deliver(bundle);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    /**
     * Each listener is kept once, however often it is added.
     */
    public void addCallback(BundleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public AppCallCounts getSnapshot() {
        return counts;
    }

    private static void storeCount(String packageName, int count) {
        if (packageName.equals("com.skt.rcs")) {
            counts.rcsCount = count;
        } else if (packageName.equals("com.kakao.talk")) {
            counts.kakaoTalkCount = count;
        } else if (packageName.equals("jp.naver.line.android")) {
            counts.lineCount = count;
        } else if (packageName.equals("net.daum.android.air")) {
            counts.daumAirCount = count;
        } else if (packageName.equals("kr.co.tictocplus")) {
            counts.ticTocCount = count;
        } else if (packageName.equals("com.skt.skaf.A000Z00040")) {
            counts.skafAppCount = count;
        } else if (packageName.equals("com.android.email")) {
            counts.emailCount = count;
        }
    }
}
