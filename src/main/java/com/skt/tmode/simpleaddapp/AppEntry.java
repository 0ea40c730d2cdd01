package com.skt.tmode.simpleaddapp;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * <PRE>
 * AppEntry
 * 
 * 등록된 어플리케이션 정보를 나타내는 class
 * </PRE>
 * 
 */
public class AppEntry {

	// item 클래스의 기본 변수들.
	public String displayName = null;
	public String packageName = null;
	public String activityName = null;
	public ResolveInfo resolveInfo = null;
	public Intent intent = null;
	private boolean selected = false;
	
	/**
	 * constructor
	 */
	public AppEntry(ResolveInfo ri) {
		// ri must carry a non-null activityInfo, or this throws. displayName and intent are not
		// set here and stay null.
		this.resolveInfo = ri;
		this.packageName = resolveInfo.activityInfo.packageName;
		this.activityName = resolveInfo.activityInfo.name;
	}

}
