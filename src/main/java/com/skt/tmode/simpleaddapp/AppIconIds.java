/*
 * Holds two parallel tables of drawable ids for the selectable button icons, a normal set and an
 * alternate set with 30 entries each.
 */
package com.skt.tmode.simpleaddapp;

import com.skt.tmode.R;

/**
 * 앱 리스트 아이콘.
 */
public class AppIconIds {

	/**
	 *  앱 아이콘 리소스 아이디값의 배열
	 */
	public static final int[] iconResIds = new int[] {
		R.drawable.custom_icon_whatsappas0001,
		R.drawable.custom_icon_screensetting,
		R.drawable.custom_icon_screenos,
		R.drawable.custom_icon_screenoutgoingos,
		R.drawable.custom_icon_screenincomingos,
		R.drawable.custom_icon_screenphone, 
		R.drawable.custom_icon_screennomore,
		R.drawable.custom_icon_screenotherapp,
		R.drawable.custom_icon_screenlocationm,
		R.drawable.custom_icon_screenlocation,
		R.drawable.custom_icon_screendata,
		R.drawable.custom_icon_screencontentos,
		R.drawable.custom_icon_screenalarm,
		R.drawable.custom_icon_screennavigation, 
		R.drawable.custom_icon_screenbattery,
		R.drawable.custom_icon_screenwifi,
		R.drawable.custom_icon_screennfc,
		R.drawable.custom_icon_screenmessenger,
		R.drawable.custom_icon_screenappos,
		R.drawable.custom_icon_screentvos,
		R.drawable.custom_icon_screenprivateos,
		R.drawable.custom_icon_screensckos,
		R.drawable.custom_icon_screenglobalos,
		R.drawable.custom_icon_screenbluetooth,
		R.drawable.custom_icon_screenkeypad,
		R.drawable.custom_icon_screenairplanemode,
		R.drawable.custom_icon_searchsetting,
		R.drawable.custom_icon_camera,
		R.drawable.custom_icon_gallery,
		R.drawable.custom_icon_receiveswitch
	};
	
	/**
	 * Lines up by position with iconResIds, each alternate drawable at the same index as its
	 * normal counterpart, except the first two slots, which both use custom_icon_whatsappas0001.
	 * The trailing comma adds no element, so both arrays stay at 30 and any index valid in one is
	 * valid in the other.
	 */
	public static final int[] altIconResIds = new int[] {
		R.drawable.custom_icon_whatsappas0001,	
		R.drawable.custom_icon_whatsappas0001,		
		R.drawable.custom_icon_alt_screenos,
		R.drawable.custom_icon_alt_screenoutgoingos,
		R.drawable.custom_icon_alt_screenincomingos,
		R.drawable.custom_icon_alt_screenphone, 
		R.drawable.custom_icon_alt_screennomore,
		R.drawable.custom_icon_alt_screenotherapp,
		R.drawable.custom_icon_alt_screenlocationm,
		R.drawable.custom_icon_alt_screenlocation,
		R.drawable.custom_icon_alt_screendata,
		R.drawable.custom_icon_alt_screencontentos,
		R.drawable.custom_icon_alt_screenalarm,
		R.drawable.custom_icon_alt_screennavigation, 
		R.drawable.custom_icon_alt_screenbattery,
		R.drawable.custom_icon_alt_screenwifi,
		R.drawable.custom_icon_alt_screennfc,
		R.drawable.custom_icon_alt_screenmessenger,
		R.drawable.custom_icon_alt_screenappos,
		R.drawable.custom_icon_alt_screentvos,
		R.drawable.custom_icon_alt_screenprivateos,
		R.drawable.custom_icon_alt_screensckos,
		R.drawable.custom_icon_alt_screenglobalos,
		R.drawable.custom_icon_alt_screenbluetooth,
		R.drawable.custom_icon_alt_screenkeypad,
		R.drawable.custom_icon_alt_screenairplanemode,
		R.drawable.custom_icon_alt_searchsetting,
		R.drawable.custom_icon_alt_camera,
		R.drawable.custom_icon_alt_gallery,
		R.drawable.custom_icon_alt_receiveswitch,
	};
}
