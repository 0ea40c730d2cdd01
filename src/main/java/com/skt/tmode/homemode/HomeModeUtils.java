/*
 * Static helpers that switch which activity the system launches as home and record the chosen mode
 * in the system setting "t_entry_mode", stored as the string "true" or "false". Switching home
 * clears the preferred activities of every package that answers the home intent, then registers
 * the chosen component as preferred over the full list of home components. activateTmodeHome and
 * restoreDefaultHome pair that switch with the flag, an activation or deactivation broadcast and a
 * toast. activateSilently sets only the flag and the broadcast. isRoaming checks airplane mode
 * before it queries telephony.
 */
package com.skt.tmode.homemode;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;

import java.util.ArrayList;
import java.util.List;

public class HomeModeUtils {

	public static final ComponentName SIMPLE_HOME_LAUNCHER = new ComponentName("com.almero.simplehome",
			"com.almero.simplehome.Launcher");
	static final ComponentName LGE_LAUNCHER = new ComponentName("com.lge.launcher2",
			"com.lge.launcher2.Launcher");
	public static final ComponentName ALMERO_LAUNCHER = new ComponentName("com.almero.launcher2",
			"com.almero.launcher2.Launcher");
	public static final ComponentName TMODE_MAIN_ACTIVITY = new ComponentName("com.skt.tmode",
			"com.skt.tmode.TmodeMainActivity");
	/**
	 * Component that restoreDefaultHome makes the preferred home.
	 */
	public static final ComponentName defaultLauncher = ALMERO_LAUNCHER;
	public static final Uri ENTRY_MODE_URI = Settings.System.getUriFor("t_entry_mode");
	/**
	 * Passed to notifyChange in setEntryMode as the observer that made the change. It is built
	 * with a no-argument Handler, so this class must first load on a thread that has a Looper.
	 */
	public static ContentObserver settingsObserver = new EntryModeObserver(
			new Handler());
	public static boolean homeModeEnabled = false;

	public static Intent createHomeIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK lets callers such as applyHomeMode start this from any Context, not only an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

	public static void activateTmodeHome(Context context,
			Class activityToStart) {
		// A null class does nothing at all: no home change, no flag, no broadcast and no toast.
		if (activityToStart != null) {
			HomeModeUtils.setPreferredHome(context, new ComponentName(context,
					activityToStart));
			setEntryMode(context, "true");
			context.sendBroadcast(new Intent(
					"com.skt.tmode.intent.action.TMODE_ACTIVATED"));
			Toast.makeText(context,
					context.getString(R.string.setting_tmode_homemode),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The value is stored as given. isEntryModeOn counts only the exact string "true" as on, so
	 * "false", any other text or a missing setting all read as off.
	 */
	public static void setEntryMode(Context context, String value) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Settings.System.getUriFor("t_entry_mode");
		Settings.System.putString(cr, "t_entry_mode", value);
		cr.notifyChange(uri, settingsObserver);
		
	}

	/**
	 * Unlike activateTmodeHome, this leaves the preferred home untouched and shows no toast. The
	 * class is only checked for null and is not used otherwise.
	 */
	public static void activateSilently(Context context, Class activityToStart) {
		if (activityToStart != null) {
			setEntryMode(context, "true");
			context.sendBroadcast(new Intent(
					"com.skt.tmode.intent.action.TMODE_ACTIVATED"));
		}
	}

	public static boolean isEntryModeOn(Context context) {
		String value = Settings.System.getString(context.getContentResolver(),
				"t_entry_mode");
		if (value != null && value.equals("true"))

		{
			return true;
		}
		return false;
	}

	/**
	 * The filter has the MAIN action and the HOME and DEFAULT categories. Old preferences are
	 * cleared first so the new entry does not compete with earlier ones. A null component does
	 * nothing.
	 */
	public static void setPreferredHome(Context context,
			ComponentName preferredHome) {
		if (preferredHome != null) {

			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_HOME);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			clearPreferredHomes(context);
			context.getPackageManager().addPreferredActivity(filter,
					IntentFilter.MATCH_CATEGORY_EMPTY,
					getHomeComponents(context), preferredHome);
		}
	}

	/**
	 * Queries MAIN plus HOME without DEFAULT and returns package and class pairs in resolver
	 * order. If no home activity resolves, the array is empty.
	 */
	public static ComponentName[] getHomeComponents(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		List<ResolveInfo> homeInfoList = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.GET_META_DATA);
		List<ComponentName> components = new ArrayList<ComponentName>();
		for (ResolveInfo info : homeInfoList) {
			components.add(new ComponentName(info.activityInfo.packageName,
					info.activityInfo.name));
		}
		return components.toArray(new ComponentName[components.size()]);
	}

	public static void clearPreferredHomes(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> homeInfoList = context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.GET_META_DATA);
		// This clears every preferred activity of each home package, not only its home entries. A
		// package listed twice is simply cleared twice.
		for (ResolveInfo info : homeInfoList) {
			context.getPackageManager().clearPackagePreferredActivities(
					info.activityInfo.packageName);
		}
	}

	/**
	 * The flag goes to "false" before the default launcher is made preferred, and the broadcast
	 * goes out last.
	 */
	public static void restoreDefaultHome(Context context) {
		setEntryMode(context, "false");
		setPreferredHome(context, defaultLauncher);
		context.sendBroadcast(new Intent(
				"com.skt.tmode.intent.action.TMODE_INACTIVATED"));
		Toast.makeText(context,
				context.getString(R.string.setting_default_homemode),
				Toast.LENGTH_SHORT).show();
	}

	public static boolean isRoaming(Context ctx) {
		// In airplane mode the answer is false without any telephony query.
		if (TmodeIntents.isAirplaneModeOn(ctx) == true) {
			return false;
		} else if (TmodeIntents.lowStorageWarned == true) {
			return true;
		} else {
			// A failed telephony lookup is printed and treated as not roaming, the same as a null
			// manager.
			try {
				TelephonyManager tManager = (TelephonyManager) ctx.getSystemService(ctx.TELEPHONY_SERVICE);
				if (tManager != null) {
					return tManager.isNetworkRoaming();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
