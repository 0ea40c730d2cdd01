/*
 * Represents one cell of an editable app grid as a serializable item. An item is a launchable app,
 * a downloadable app, a web app or an add placeholder. initTmodeEditableListItem turns a
 * string-array resource of '#'-separated items into such a list, matching bare activity names
 * against launcher activities first and against the downloadable-item array second. Later, the
 * item resolves its label and icon through the package manager, or through its stored name and a
 * drawable name looked up in the current main activity's package.
 */
package com.skt.tmode.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.skt.tmode.R;
import com.skt.tmode.TmodeMainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmodeEditableListItem implements Serializable {

    /**
     * Kinds stored in mItemType; ADD marks the empty placeholder made by getAddableItem.
     */
    public static final int TYPE_ITEM_ADD = 1;
    public static final int TYPE_ITEM_APP = 2;
    public static final int TYPE_ITEM_WEBAPP = 3;
    public static final int TYPE_ITEM_DOWNLOAD = 4;
    static final long serialVersionUID = -8472317607370930842L;
    private int mPosition;
    private String mActivityName;
    private String mApplicationName;
    private String mIconResID;
    private String mPackageName;
    private String mWebAppURL;
    private int mItemType;
    private String tstoreAID;
    /**
     * Results returned by isEnableApplication.
     */
    public static final int APP_NOT_FOUND = -1;
    public static final int APP_DISABLED = 0;
    public static final int APP_ENABLED = 1;

    /**
     * Used for items found only in the downloadable array. mIconResID stays null unless that entry
     * was uninstalled and named an icon.
     */
    TmodeEditableListItem(AppEntry entry) {
        mPackageName = entry.packageName;
        mActivityName = entry.activityName;
        mApplicationName = entry.label;
        mIconResID = entry.iconName;
        mItemType = TYPE_ITEM_DOWNLOAD;
        setTstoreAID(entry.tstoreAID);
    }

    TmodeEditableListItem(String packageName, String activityName, String iconString, int type) {
        mPackageName = packageName;
        mActivityName = activityName;
        mIconResID = iconString;
        mItemType = type;
    }

    /**
     * Placeholder with empty package, activity and icon strings, so it names no installed app.
     */
    public static TmodeEditableListItem getAddableItem() {
        return new TmodeEditableListItem("", "", "", TYPE_ITEM_ADD);
    }

    /**
     * Returns null when the context, resources or array is missing. Items that match neither
     * launcher activities nor the downloadable array are left out of the result.
     */
    public static ArrayList initTmodeEditableListItem(Context context, int resId) {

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

        ArrayList<TmodeEditableListItem> newList = new ArrayList<TmodeEditableListItem>();
        // Launcher activities are queried once and reused for every bare name.
        List<ResolveInfo> entries = loadAppList(context);
        for (String str : item) {
            String splitChar = "#";
            String[] nameStrArray = str.split(splitChar);
            TmodeEditableListItem editItem = null;
            // A single field is a bare activity class name. Its package is taken from the first
            // launcher activity with that class name.
            if (nameStrArray.length <= 1) {
                for (ResolveInfo info : entries) {
                    if (info.activityInfo.name.equals(nameStrArray[0])) {
                        editItem = new TmodeEditableListItem(info.activityInfo.packageName,
                                                nameStrArray[0], "", TmodeEditableListItem.TYPE_ITEM_APP);
                        break;
                    }
                }

                // not installed: look it up among the downloadable items
                if (editItem == null) {
                    // The downloadable array is reloaded for each bare name that is not a launcher
                    // activity.
                    ArrayList<AppEntry> downEntries = AppEntry
                            .loadEntries(context, R.array.almero_tmode_downloadable_item);
                    for (AppEntry appEntry : downEntries) {
                        if (appEntry.activityName.equals(nameStrArray[0])) {
                            editItem = new TmodeEditableListItem(appEntry);
                            break;
                        }
                    }
                }
            } else {
                // With two or more fields, the first is the activity and the second the package,
                // both taken as given without checking that they are installed.
                editItem = new TmodeEditableListItem(nameStrArray[1],
                        nameStrArray[0], "", TmodeEditableListItem.TYPE_ITEM_APP);
            }

            // Five or more fields add a name, an icon drawable name and an AID, and make the item
            // a download item; for example, "a.Main#a#Name#ic_x#9" becomes TYPE_ITEM_DOWNLOAD
            // named Name.
            if (editItem != null && nameStrArray.length >= 5 && nameStrArray[3] != null) {
                editItem.setApplicationName(nameStrArray[2]);
                editItem.setIconString(nameStrArray[3]);
                editItem.setTstoreAID(nameStrArray[4]);
                editItem.setItemType(TmodeEditableListItem.TYPE_ITEM_DOWNLOAD);
            }

            // A sixth field is a web address, and the item becomes a web app, replacing the
            // download type set just above. More than five fields means the else branch already
            // built editItem.
            if (nameStrArray.length > 5 && nameStrArray[5] != null) {
                editItem.setWebAppURL(nameStrArray[5]);
                editItem.setApplicationName(nameStrArray[2]);
                editItem.setIconString(nameStrArray[3]);
                editItem.setItemType(TmodeEditableListItem.TYPE_ITEM_WEBAPP);
            }

            if (editItem != null)
                newList.add(editItem);
        }
        return newList;
    }

    /**
     * Launcher activities: ACTION_MAIN with CATEGORY_LAUNCHER, no flags.
     */
    private static List loadAppList(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();

        List entries = pm.queryIntentActivities(mainIntent, 0);
        return entries;
    }

    public String getActivityName() {
        return mActivityName;
    }

    /**
     * Tries the activity's icon first. Any exception there falls back to the application icon, and
     * only a missing package reaches the caller as NameNotFoundException.
     */
    public Drawable getApplicationIcon(Context context)
            throws NameNotFoundException {
        Drawable icon = null;
        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(
                    new ComponentName(getPackageName(), getActivityName()), 0);
            icon = activityInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            icon = appInfo.loadIcon(context.getPackageManager());
        }
        return icon;
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    /**
     * Uses the same activity-then-application lookup as getApplicationIcon, but for the label; the
     * stored mApplicationName is not consulted.
     */
    public String getApplicationName(Context context)
            throws NameNotFoundException {
        String appName = "";

        try {
            ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(
                    new ComponentName(getPackageName(), getActivityName()), 0);
            appName = activityInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            appName = appInfo.loadLabel(context.getPackageManager()).toString();
        }
        return appName;
    }

    public String getTstoreAID() {
        return tstoreAID;
    }

    /**
     * Resolves the stored icon name as a drawable of TmodeMainActivity.currentActivity's package,
     * so that static must be set. getIdentifier returns 0 when no such drawable exists.
     */
    public int getIconID() {
        Resources resources = TmodeMainActivity.currentActivity.getResources();
        int resid = resources.getIdentifier(mIconResID, "drawable",
                TmodeMainActivity.currentActivity.getPackageName());
        return resid;
    }

    public int getItemType() {
        return mItemType;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getWebAppURL() {
        return mWebAppURL;
    }

    /**
     * Returns APP_ENABLED or APP_DISABLED from the package's enabled flag, and APP_NOT_FOUND when
     * the package lookup fails.
     */
    public int isEnableApplication(Context context) {
        int result = APP_NOT_FOUND;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(mPackageName, 0);

            result = packageInfo.applicationInfo.enabled ? APP_ENABLED : APP_DISABLED;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setActivityName(String mActivityName) {
        this.mActivityName = mActivityName;
    }

    public void setApplicationName(String mApplicationName) {
        this.mApplicationName = mApplicationName;
    }

    public void setIconString(String mIconResID) {
        this.mIconResID = mIconResID;
    }

    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setTstoreAID(String tstoreAID) {
        this.tstoreAID = tstoreAID;
    }

    public void setWebAppURL(String mWebAppURL) {
        this.mWebAppURL = mWebAppURL;
    }
}
