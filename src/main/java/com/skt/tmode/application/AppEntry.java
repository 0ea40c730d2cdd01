/*
 * Builds app entries from a string-array resource whose items are slash-separated fields. When the
 * package is installed, the label and icon come from the package manager; otherwise they come from
 * the resource fields. Callers read the package-private fields directly once loadEntries returns.
 */
package com.skt.tmode.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.skt.tmode.TmodeIntents;

import java.util.ArrayList;

public class AppEntry {
	
    /**
     * Filled only by loadEntries; iconName stays null for installed packages and for uninstalled
     * items with an empty icon field.
     */
    String packageName;
    String activityName;
    String label;
    String tstoreAID;
    String iconName;
   
    Drawable icon = null;

	
	/**
	 * Returns null when the context, its resources or the array is missing; otherwise it returns
	 * one entry per item, in resource order.
	 */
	public static ArrayList loadEntries(Context context, int resId) {
        if (null == context) {
            return null;
        }
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        String item[] = res.getStringArray(resId);

        if (item == null) {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        ArrayList entries = new ArrayList();
        
        for (String str : item) {
            AppEntry entry;
            String splitChar = "/";
            // Fields are activity/package/label/icon name/AID, so "a.b.Main/a.b/Name/ic_x/9" gives
            // activity a.b.Main and package a.b. split drops trailing empty fields, so each item
            // needs a non-empty fifth field or index 4 throws.
            String[] nameStrArray = str.split(splitChar);
            entry = new AppEntry();
            
            entry.packageName = nameStrArray[1];
            entry.activityName = nameStrArray[0];

            ApplicationInfo appInfo = TmodeIntents.getApplicationInfo(context, entry.packageName);

            if (appInfo != null) {
                try {
                    // The activity's own icon and label are preferred; if that activity is
                    // missing, the lookup throws and the application's icon and label are used
                    // instead.
                    entry.icon = context.getPackageManager().getActivityIcon(
                            new ComponentName(entry.packageName, entry.activityName));
                    
                    entry.label = context.getPackageManager().getActivityInfo(
                            new ComponentName(entry.packageName, entry.activityName), 0).loadLabel(pm).toString();
                    
                } catch (PackageManager.NameNotFoundException e) {
                    entry.icon = appInfo.loadIcon(pm);
                    entry.label = appInfo.loadLabel(pm).toString();
                }
            } else {
                // not installed: label and icon come from the resource entry
                entry.label = nameStrArray[2];

                if ((nameStrArray[3] != null) && (!nameStrArray[3].isEmpty())) {
                    // The icon name is looked up as a drawable in this app's own package.
                    entry.icon = res.getDrawable(res.getIdentifier(nameStrArray[3], "drawable",
                            context.getPackageName()));
                    entry.iconName = nameStrArray[3];
                }
            }
            entry.tstoreAID = nameStrArray[4];
            entries.add(entry);
        }
        return entries;
    }

}
