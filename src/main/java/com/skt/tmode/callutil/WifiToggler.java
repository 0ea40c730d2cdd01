/*
 * Toggles the device Wi-Fi radio and drives the frame animation on the btn_wifi image to match.
 * toggleWifi reads the current state, requests the opposite and then calls updateWifiButton with
 * the requested state. Both button methods cast the context to an Activity and expect its layout
 * to hold btn_wifi with an animation-list background.
 */
package com.skt.tmode.callutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import com.skt.tmode.R;

/**
 * 와이파이 Enambe/Disable을 토글하는 클래스. 
 * 
 */
public class WifiToggler {
	
	/* 
	 * Wi-Fi 버튼 활성화, 비활성화 전환
	 */
	public static void toggleWifi(Context context){
		WifiManager mWifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);	
		// The button is updated from the requested state, not from a confirmed one, since the
		// return value of setWifiEnabled is not checked.
		boolean enable = ! mWifiManager.isWifiEnabled();			
		mWifiManager.setWifiEnabled(enable);
		updateWifiButton(context, enable);
	}
	
	/* 
	 * Wi-Fi 버튼 업데이트
	 */
	public static boolean updateWifiButton(Context context, boolean isWifiEnabled) {
		// The background is replaced with the on or off animation before it is started, so the
		// cast to AnimationDrawable depends on those resources being frame animations.
		ImageView btnWifi = (ImageView)((Activity)context).findViewById(R.id.btn_wifi);
		if (isWifiEnabled) {
			btnWifi.setBackgroundResource(R.anim.anim_wifi_on);
			((AnimationDrawable)btnWifi.getBackground()).start();
		}
		else {
			btnWifi.setBackgroundResource(R.anim.anim_wifi_off);
			((AnimationDrawable)btnWifi.getBackground()).start();
		}				
		return isWifiEnabled;
	}

	/**
	 * Wi-Fi 버튼 Animation 종료
	 */
	public static void stopWifiButtonAnimation(Context context, boolean isWifiEnabled) {
		// Sets the same on or off background as updateWifiButton, then stops the animation on that
		// drawable instead of starting it.
		ImageView btnWifi = (ImageView)((Activity)context).findViewById(R.id.btn_wifi);		
		if (isWifiEnabled) {
			btnWifi.setBackgroundResource(R.anim.anim_wifi_on);
			((AnimationDrawable)btnWifi.getBackground()).stop();
		}
		else {
			btnWifi.setBackgroundResource(R.anim.anim_wifi_off);
			((AnimationDrawable)btnWifi.getBackground()).stop();
		}						
	}
}
