package com.skt.tmode.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * Launch entry built from an AppEntry. resolveInfo is never set here and stays null.
 */
public class AppInfoItem
{

    public String label;
    public String packageName;
    public String activityName;
    public Drawable icon;
    public ComponentName component;
    public ResolveInfo resolveInfo;

    /**
     * pm is not used. icon may be null; the adapter then loads it through loadIcon.
     */
    public AppInfoItem(AppEntry entry, PackageManager pm)
    {
        label = null;
        packageName = null;
        activityName = null;
        icon = null;
        component = null;
        resolveInfo = null;
        packageName = entry.packageName;
        activityName = entry.activityName;
        component = new ComponentName(entry.packageName, entry.activityName);
        label = entry.label;
        icon = entry.icon;
    }

    /**
     * Prefers the activity's own icon and falls back to the application icon.
     * NameNotFoundException escapes only when the package itself is missing.
     */
    public Drawable loadIcon(Context context)
        throws android.content.pm.PackageManager.NameNotFoundException
    {
        Drawable iconDrawable = null;
        try
        {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(new ComponentName(packageName, activityName), 0);
            iconDrawable = activityInfo.loadIcon(context.getPackageManager());
        }
        catch(Exception exception)
        {
            // Fall back to the application icon
            ApplicationInfo application = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            iconDrawable = application.loadIcon(context.getPackageManager());
        }
        return iconDrawable;
    }
}
