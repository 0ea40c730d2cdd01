package com.skt.tmode;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.skt.tmode.agent.EntryUXService;
import com.skt.tmode.agent.ServiceBinder;

class EntryServiceConnection implements ServiceConnection {
    final TmodeMainActivity activity;

    EntryServiceConnection(TmodeMainActivity mainActivity){
        activity = mainActivity;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        EntryUXService entryUxService = null;
        // Only a ServiceBinder yields the service; other binders or a null owner leave state
        // untouched.
        if (service instanceof ServiceBinder) {
            entryUxService = (EntryUXService)((ServiceBinder)service).getOwner();
            if(entryUxService != null)
            {
                entryUxService.addCallback(activity);
                // Snapshot counts are packed under package-name keys and posted as code 9, which
                // applies all badges at once on the handler.
                activity.homeModeState = entryUxService.getSnapshot();                    
                Bundle bundle = new Bundle();
                bundle.putInt("com.skt.rcs",activity.homeModeState.rcsCount);
                bundle.putInt("com.kakao.talk",activity.homeModeState.kakaoTalkCount);
                bundle.putInt("jp.naver.line.android",activity.homeModeState.lineCount);
                bundle.putInt("net.daum.android.air",activity.homeModeState.daumAirCount);
                bundle.putInt("kr.co.tictocplus",activity.homeModeState.ticTocCount);
                bundle.putInt("com.skt.skaf.A000Z00040",activity.homeModeState.skafAppCount);
                bundle.putInt("com.android.email",activity.homeModeState.emailCount);
                activity.getHandler().sendMessage(activity.getHandler().obtainMessage(9, bundle));
            }
        }

    }
    /**
     * Nothing is reset on disconnect; the last snapshot stays in place.
     */
    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        
    }

}
