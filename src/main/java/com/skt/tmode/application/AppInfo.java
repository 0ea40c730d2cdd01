/*
 * Wraps one launchable activity's ResolveInfo, copying its package and class names, a
 * ComponentName, and the label and icon loaded through the PackageManager. The Context constructor
 * also fills dataSize through TmodeIntents.getPackageDataSize. AppListAdapter shows icon and label
 * in each row and launches by packageName and className.
 */
package com.skt.tmode.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.skt.tmode.TmodeIntents;

/**
 * App Entity class
 * 
 */
public class AppInfo {
	public String label = null;
	public String packageName = null;
	public String className = null;
	/**
	 * Stays 0 unless the Context constructor is used, since the other constructor never sets it.
	 */
	public long dataSize = 0;
	public Drawable icon = null;
	public ResolveInfo resolveInfo = null;
	public Intent intent = null;
	public ComponentName component = null;

	public AppInfo(Context context, ResolveInfo activity,
			PackageManager manager) {
		super();
		resolveInfo = activity;
		packageName = activity.activityInfo.packageName;
		className = activity.activityInfo.name;
		component = new ComponentName(activity.activityInfo.packageName,
				activity.activityInfo.name);
		// loadLabel returns a CharSequence, converted here so label can be shown directly as a
		// row's text.
		label = activity.activityInfo.loadLabel(manager).toString();
		icon = activity.activityInfo.loadIcon(manager);
		dataSize = TmodeIntents.getPackageDataSize(context, resolveInfo.activityInfo.packageName);
	}

	public AppInfo(ResolveInfo activity, PackageManager manager) {
		super();
		resolveInfo = activity;
		packageName = activity.activityInfo.packageName;
		className = activity.activityInfo.name;
		component = new ComponentName(activity.activityInfo.packageName,
				activity.activityInfo.name);
		label = activity.activityInfo.loadLabel(manager).toString();
		icon = activity.activityInfo.loadIcon(manager);
	}
}
