/*
 * Static helpers that build intents for calling, messaging, settings screens and fixed app
 * components, look up speed-dial and call-log numbers through content providers, read and write
 * boolean shared preferences, and stop running apps. Every call helper ends in createCallIntent,
 * which sends emergency numbers to the emergency-call action and expands numbers shorter than
 * three characters through ContactSearcher. A reflection path loads a class from another installed
 * package, caches loaders, classes and methods in static maps, and broadcasts a mode-change intent
 * carrying the run mode whenever loading or invoking fails. The process helpers collect recent,
 * running and foreground packages, drop the protected list, then force-stop or count what remains.
 * checkLowStorage must run isStorageLow before the dialog, because the dialog reads the shared
 * freeSpaceText that isStorageLow writes.
 */
package com.skt.tmode;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.StatFs;
import android.os.SystemVibrator;
import android.os.VibrationEffect;
import android.os.storage.StorageManager;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import com.skt.tmode.callutil.ContactInfo;
import com.skt.tmode.callutil.ContactSearcher;
import com.skt.tmode.callutil.DeviceInfo;
import com.skt.tmode.callutil.SpeedDialEntry;
import com.skt.tmode.callutil.SpeedDialReader;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.guide.GuidePagerActivity;
import com.skt.tmode.homemode.HomeSelector;

import dalvik.system.PathClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class TmodeIntents {
    private static final String logTag = TmodeIntents.class.getName();

    /**
     * Mutable process-wide flags; no method in this class reads or writes any of them.
     */
    public static boolean wifiToggledInSettings = false; 

    public static boolean showHomeOnStart = true;
    public static boolean callEnabled = false; 
    public static boolean smsEnabled = false;
    public static boolean vibrateEnabled = true;
    public static boolean debugEnabled = false;
    
    /**
     * Preference key names kept as non-final statics, so any caller can reassign them; none is
     * read inside this class.
     */
    public static String firstResumeKey = "mFirstResume";
    public static String swUpdateKey = "SWUPDATA";
    public static String firstSimpleMenuResumeKey = "bFirstSimpleMenuResume";
    public static String shutDownKey = "mShutDown";
    
    public static boolean guideShown = false;
    public static boolean lowStorageWarned = false;
    public static boolean dialogShown = false;
    /**
     * Written by isStorageLow and read by showLowStorageDialog, so it holds the size text from the
     * latest storage check.
     */
    private static String freeSpaceText;

    // Packages that are never stopped when background apps are killed
	public static String[] protectedPackages = {
    		"com.almero.app.multitasking", 
    		"com.android.phone",
    		"com.almero.app.mms.skt",
    		"com.almero.app.neonsignwidget",
    		"com.almero.app.widgetmemo",
    		"com.almero.app.widgetworld",
    		"com.almero.app.widgetcalendar",
    		"com.almero.app.widgetdict",
    		"com.almero.app.skyweatherwidget",
    		"com.almero.app.bookmarkwidget",
    		"com.almero.app.clockwidget",
    		"com.almero.app.photoframe",
    		"com.almero.app.widgetphotoframe",
    		"com.almero.app.skyrankwidget",
    		"com.almero.app.skyfriendswidget",
    		"com.almero.app.skyrankwidget",
    		"com.almero.app.bluetooth",
    		"com.android.systemui",
    		"com.almero.apps.voip", 
    		"com.almero.app.skycarmode",
    		"com.almero.carmode",
    		"com.almero.app.WifiDirectSetting",
    		"com.almero.app.sns.facebook",
    		"com.almero.app.sns.twitter",
    		"com.almero.app.sns.me2day",
    		"com.almero.app.lbs.platform",
    		"com.skt.network.wificm.OA00091307",
    		"com.android.deskclock",
    		"com.almero.app.clock",
    		"com.almero.app.skysettings",
    		"com.android.settings",
    		"com.almero.apps.skysettings.slot",
    		"com.almero.apps.tservice",
    		"com.almero.app.skysettings.simplemode",
    		"com.android.contacts",
    		"com.almero.app.vt",
    		"com.almero.app.callsettings",
    		"com.almero.weather",
    		"com.almero.app.camerawidget",
    		"com.almero.app.miracast",
    		"com.qualcomm.wfd.service.miracast",
    		"com.almero.app.displaypicker",
    		"com.android.wallpaper.livepicker",
    		"com.almero.wallpaperchooser",
    		"com.skt.tmode"
    };
		
    /**
     * The launch flags are distinct single bits, so adding them with + gives the same value as
     * OR-ing them; the other intent builders that use + rely on the same fact.
     */
    public static Intent simpleModeSettingsIntent() {
    	final Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SimpleModeActivity"));
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_SINGLE_TOP);

    	return intent;
    }

    public static Intent homeSelectorIntent(Context c) {
    	Intent i = new Intent(c, HomeSelector.class);
    	
    	return i;
    }

    /**
     * With no SIM the call log is not opened, and the emergency dialer is returned instead;
     * otherwise runMode travels to the call-log activity as the "RunMode" extra.
     */
    public static Intent callLogIntent(Context c, int runMode) {
    	Intent i;
    	
    	if (isSimPresent(c)) {
	    	i = new Intent(Intent.ACTION_VIEW);
	    	i.setComponent(new ComponentName("com.android.contacts", "com.android.contacts.DialtactsCallLogEntryActivity"));
	    	i.setType(android.provider.CallLog.Calls.CONTENT_TYPE);
	    	i.putExtra("RunMode", runMode);
    	}
    	else {
    		i = emergencyDialerIntent();
    	}
    	
    	return i;
    }

    /**
     * Returns a call intent only when a provider speed-dial row matches the given entry and
     * callCode; otherwise null, including when either cursor is null.
     */
    private static Intent speedDialCallIntent(Context context, SpeedDialEntry speedDial, int callCode) {
    	Intent i = null;

    	Uri uri = Uri.parse("content://skycontacts/speeddial"); 
    	// Only rows that have a number are returned, so every row read below has a non-null number
    	// column.
    	Cursor speedDials = context.getContentResolver().query(uri, null, "number IS NOT NULL", null, null); 

    	if (speedDials != null) { 
    		if (speedDials.moveToFirst()) { 
        	
    			do {

    				// data_id links the speed-dial row to a Phone data row, whose stored number is
    				// read next so that stale speed-dial numbers can be caught.
    				long dataId = speedDials.getLong(speedDials.getColumnIndex("data_id"));

    				Uri phoneDataUri = ContentUris.withAppendedId(Phone.CONTENT_URI, dataId); 
    				Cursor managedPhones = context.getContentResolver().query(phoneDataUri, new String[] { Phone.NUMBER }, Phone.NUMBER + " IS NOT NULL", null, null); 
     
    				if (managedPhones != null) { 

    					if (managedPhones.moveToFirst()) { 
    						String managedPhone = managedPhones.getString(0); 

    						String number = speedDials.getString(speedDials.getColumnIndex("number"));

    						// Separators are stripped on both sides, so "010-1234" and "0101234"
    						// count as equal; a row whose Phone number differs is skipped.
    						if (PhoneNumberUtils.stripSeparators(number).equals(PhoneNumberUtils.stripSeparators(managedPhone))) {
    							// The loop keeps going after a match, but any later match meets
    							// the same test against the same entry, so the intent stays the
    							// same.
    							if ((speedDial != null) && (callCode == speedDial.position) && (number != null) && (number.equals(speedDial.number))) {
        							StringBuilder phone = new StringBuilder(speedDial.number);
        							i = createCallIntent(context, phone);
    							}
    						}
    					} 

    					// The inner cursor is closed on every pass, so a match does not leave a
    					// query open.
    					managedPhones.close(); 
    				} 

    			} while (speedDials.moveToNext()); 
        	
    		} 

    		speedDials.close(); 
    	} 
    		
    	return i;
    }

    /**
     * Looks up a speed dial for the given text, then builds the call through createCallIntent,
     * which can expand short numbers again.
     */
    public static Intent callIntentForName(Context context, String name) {

    	SpeedDialEntry speedDial = SpeedDialReader.findSpeedDial(context, name);

    	String callNumber = name;

    	// The entry's number replaces the input only when it is 1 or 2 characters long; longer
    	// stored numbers are ignored here, unlike vtCallIntent and smsIntent, which take any
    	// non-empty number.
    	if ((speedDial != null) && (speedDial.number != null) && (speedDial.number.length() > 0) && (speedDial.number.length() < 3)) {
    		callNumber = speedDial.number;
    	}

    	StringBuilder callNumberBuilder = new StringBuilder(callNumber);
    	
    	Intent intent = createCallIntent(context, callNumberBuilder);
    	return intent;
    }

    /**
     * Decides between the emergency and ordinary call actions, then builds a tel: intent that
     * starts in a new task.
     */
    public static Intent createCallIntent(Context context, StringBuilder callNumberBuilder) {
    	Intent callIntent;

    	// The emergency check runs first, so an emergency number never reaches the short-number
    	// lookup and always gets the emergency-call action.
    	if (PhoneNumberUtils.isEmergencyNumber(callNumberBuilder.toString())) {
			callIntent = new Intent("android.intent.action.CALL_EMERGENCY", Uri.fromParts("tel", callNumberBuilder.toString(), null));
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			return callIntent;
    	} 

    	String callNumber = callNumberBuilder.toString();
    	
    	// A non-emergency input under three characters, such as "7", is treated as a speed-dial
    	// key; if the searcher gives a non-empty number, that number is dialed in place of "7",
    	// and otherwise "7" itself is dialed.
    	if (callNumber.length() < 3) {
    		ContactSearcher contactSearcher = new ContactSearcher(context);
    		ContactInfo contactInfo = contactSearcher.findBySpeedDial(callNumber);
    		
    		if ((contactInfo != null) && (contactInfo.number != null) && (contactInfo.number.length() > 0)) {
    			callNumber = contactInfo.number;
    		}
    	}
    	
    	callIntent = new Intent(Intent.ACTION_CALL);
    	callIntent.setData(Uri.fromParts("tel", callNumber, null));
    	callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    	
    	return callIntent;
    }
    
    /**
     * setFlags replaces any flags with CLEAR_TOP, then addFlags ORs in NEW_TASK and SINGLE_TOP, so
     * all three end up set.
     */
    public static Intent guideIntent(Context context, boolean fromMain) {

        Intent guideIntent = new Intent(context, GuidePagerActivity.class);
        guideIntent.putExtra("guide_started_from_main", fromMain);
        guideIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return guideIntent;
    }

    public static Intent insertContactIntent(String phoneNumber) {
		Intent intent = new Intent("android.intent.action.INSERT_OR_EDIT");
		intent.setType("vnd.android.cursor.item/contact");
		intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, phoneNumber);
		return intent;
    }

    /**
     * Class name to loaded Class; only successful loads are stored, so a failed name is tried
     * again on the next call.
     */
    private static final HashMap classCache = new HashMap();
    /**
     * Package-name prefix of a class name to the PathClassLoader built from that package's
     * installed APK.
     */
    private static final HashMap loaderCache = new HashMap();

    /**
     * Returns the named class from an installed package, or null after logging and broadcasting a
     * mode change if any step fails.
     */
    public static Class loadClassFromPackage(Context context, String className, int runMode) {
    	Class loadedClass = (Class)classCache.get(className);
    	
    	if (loadedClass == null) {
	    	try {
	    		// The text before the last dot is used as the installed package name, so for
	    		// "a.b.C" the loader key is "a.b"; a name with no dot makes substring(0, -1)
	    		// throw, which the catch below handles.
	    		int lastPeriodIndex = className.lastIndexOf(".");
	    		String loaderKey = className.substring(0, lastPeriodIndex);
	    		ClassLoader cl = (ClassLoader)loaderCache.get(loaderKey);
	    		
	    		if (cl == null) { 
	    			ApplicationInfo appInfo = context.getPackageManager()
							.getApplicationInfo(loaderKey, 0);
	    			
					// The app's own loader is the parent, so classes shared with this app resolve
					// through it first.
					PathClassLoader pcl = new PathClassLoader(appInfo.sourceDir, context.getClassLoader());
	    			loaderCache.put(loaderKey, pcl);
					cl = pcl;
	    		}
	    		
	    		loadedClass = cl.loadClass(className);
	    		classCache.put(className, loadedClass);
	    	}
			catch (Exception ex) {
				ex.printStackTrace();
				// Any failure, such as an unknown package or class, returns null and broadcasts
				// the run mode to the settings receiver.
				broadcastSimpleModeChange(context, runMode);
			}
    	}
    	
    	return loadedClass;
    }
    
    /**
     * Invokes a static method that takes (Context, int) and returns its String result; null when
     * the class, the method or the call fails.
     */
    public static String invokeStringMethod(Context context, String className, String methodName, int runMode) {
    	String result = null;
    	
    	try {
    		Class loadedClass = loadClassFromPackage(context, className, runMode);
    		
    		if (loadedClass != null) {
    			Method m = findMethod(loadedClass, methodName, runMode);
    			
    			if (m != null) {
    				// The null target means a static call; a non-String result throws
    				// ClassCastException here and is handled by the catch below.
    				result = (String)m.invoke(null, context, runMode);
    			}
    		}
    	}
		catch (Exception ex) {
			ex.printStackTrace();
			broadcastSimpleModeChange(context, runMode);
		}
		
		return result;
    }
    
    /**
     * Cached by method name alone, without the class, so a name already cached is returned for
     * whichever class is passed.
     */
    static HashMap methodCache = new HashMap();
    
    /**
     * Finds and caches a declared method with the (Context, int) signature; returns null and
     * broadcasts on failure.
     */
    public static Method findMethod(Class loadedClass, String methodName, int runMode) {
    	Method m = (Method)methodCache.get(methodName);
    	
		if (m == null) {
    		try {
    			// getDeclaredMethod sees only methods declared on that class itself, not inherited
    			// ones.
    			m = loadedClass.getDeclaredMethod(methodName, new Class[] { Context.class, int.class });
	    		methodCache.put(methodName, m);
    		}
			catch (Exception ex) {
				ex.printStackTrace();
				// No context is passed in, so the broadcast goes through the main activity's
				// application context.
				broadcastSimpleModeChange(TmodeMainActivity.getAppContext(), runMode);
			}
    	}
    	
    	// Every lookup is logged at error level, cache hits included.
    	Log.e("WaterLineSettingsActivity", "getFunction_Method GET " + methodName + " method = " + m);
    	
		return m;
    }

    /**
     * Passing through a HashSet drops duplicates but does not keep the original order.
     */
    public static ArrayList removeDuplicates(ArrayList originalList) {

    	ArrayList ret = new ArrayList(new HashSet(originalList));
    	return ret;
    	
    }
    
    /**
     * Writes one boolean into the named preference file; a null context, file name or key logs and
     * returns without writing.
     */
    public static void savePreference(Context ctx, String key, int mode, String keyName, boolean value) {
        try {
            requireNonNull(ctx, key, keyName);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }

    	SharedPreferences pref = ctx.getSharedPreferences(key, mode);
    	SharedPreferences.Editor ed = pref.edit();
    	ed.putBoolean(keyName, value);
    	// commit writes synchronously and its success result is not checked.
    	ed.commit();
    }
    
    public static void saveGuidePreference(Context ctx, String keyName, boolean value) {
    	SharedPreferences pref = ctx.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = pref.edit();
    	ed.putBoolean(keyName, value);
    	ed.commit();
    }

    /**
     * Removes all queued messages with the given code; a null handler is logged rather than
     * thrown.
     */
    public static void removeHandlerMessage(Handler handler, int message) {
        try {
            requireNonNull(handler);
            if (handler.hasMessages(message)) {
                handler.removeMessages(message);
            }
        } catch (NullPointerException e) {
            Log.e(logTag, "Failed remove message caused by NullPointerException.");
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException at the first null argument; callers here catch it to bail out
     * early.
     */
    public static void requireNonNull(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }
    }
    
    public static Intent contactsListIntent() {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
    			Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
    			Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	intent.setData(Contacts.CONTENT_URI);
    	
    	return intent;
    }

    /**
     * Builds a call intent for the most recent call-log row matching the filter, or returns null
     * when there is none or the query throws.
     */
    public static Intent lastCallIntent(Context context) {
    	String[] callLogProjection = { Calls.NUMBER };
    	Intent lastCallIntent = null;

	    try {
			// Type 2 is the outgoing-call type in the call log; sorting by _id descending with
			// LIMIT 1 picks the newest matching row.
			Cursor callLogCursor = context.getContentResolver().query(
					Calls.CONTENT_URI, 
					callLogProjection,
					"type=2 AND ( type_ex=0 OR type_ex=4)",
					null,
					"_id DESC LIMIT 1");
			
			if (callLogCursor != null) {
				if (callLogCursor.moveToFirst()) {

					String phoneNumber = callLogCursor.getString(callLogCursor.getColumnIndex(Calls.NUMBER));
					
					if ((phoneNumber != null) && (phoneNumber.length() > 0)) {
						StringBuilder phoneStringBuilder = new StringBuilder(phoneNumber);
						lastCallIntent = createCallIntent(context, phoneStringBuilder);
					}
				}
				
				callLogCursor.close();
			}
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    }
    	
    	return lastCallIntent;
    }
    
    /**
     * The intent of the first entry that yields one; null when none does.
     */
    public static Intent speedDialIntentFor(Context context, String speedDialKey) {
    	Intent intent = null;

    	if (context != null) {
            List<SpeedDialEntry> speedDials = SpeedDialReader.loadSpeedDials(context);
                if (speedDials != null) { 
                	
                    for (SpeedDialEntry p : speedDials) { 
                    	// The key is parsed again for each entry; a non-numeric key leaves
                    	// callCode at -1.
                    	int callCode = -1;

                    	try {
                    		callCode = Integer.parseInt(speedDialKey);
                    	}
                    	catch (NumberFormatException ex) {
                    	}
                
                    	intent = speedDialCallIntent(context, p, callCode);
                    	if (intent != null) {
                    		break;
                    	}
                    } 
                } 
    	}

    	return intent;
    }
    
    /**
     * The given text is replaced by any non-empty speed-dial number found for it, and the result
     * goes into a video-call action as a tel: URI.
     */
    public static Intent vtCallIntent(Context c, StringBuilder phoneNumberBuilder) {

    	String phoneNumber = phoneNumberBuilder.toString();

    	SpeedDialEntry speedDial = SpeedDialReader.findSpeedDial(c, phoneNumberBuilder.toString());

    	if ((speedDial != null) && (speedDial.number != null) && (speedDial.number.length() > 0)) {
    		phoneNumber = speedDial.number;
    	}

    	Intent intent = new Intent("com.almero.action.VT_CALL", Uri.fromParts("tel", phoneNumber, null));
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	
    	return intent;
    }

    /**
     * UTF-8 form encoding, such as "a b&c" to "a+b%26c"; null input gives an empty string, and an
     * encoding exception gives null.
     */
    public static String urlEncode(String str) {
    	String encoded = null;

    	try {
    		if (str != null) {
    			encoded = java.net.URLEncoder.encode(str, "UTF-8");
    		} else {
    			encoded = "";
    		}
    	} catch(Exception e) {
    		encoded = null;
    	}

    	return encoded;
    }
    
    /**
     * Copies the string-array resource into a new mutable list in resource order.
     */
    public static ArrayList getStringArrayList(Context c, int resourceId) {
    	String [] itemArray = c.getResources().getStringArray(resourceId);
    	ArrayList list = new ArrayList();

    	for (String s : itemArray) {
    		list.add(s);
    	}
    	
    	return list;
    }
    
    /**
     * Reads one boolean; a null context, file name or key returns false, ignoring defaultValue.
     */
    public static boolean getPreference(Context ctx, String key, int mode, String keyName, boolean defaultValue) {
        boolean result = false;
        try {
            requireNonNull(ctx, key, keyName);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return result;
        }

        SharedPreferences prefs = ctx.getSharedPreferences(key, mode);
        return prefs.getBoolean(keyName, defaultValue);
    }
    
    /**
     * Reads from the same "preferenceGuide" file that saveGuidePreference writes; a null context
     * returns false whatever the default.
     */
    public static boolean getGuidePreference(Context context, String keyName, boolean defaultValue) {    
        if (null != context) {
            SharedPreferences prefs = context.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE);
            return prefs.getBoolean(keyName, defaultValue);
        } 
        
        return false;
    }
    
    /**
     * Returns 0 when the package is not installed or the lookup fails.
     */
    public static long getFirstInstallTime(Context context, String appPackage) {
        long time = 0;
        PackageManager pm;
        PackageInfo info;
        try {
            pm = context.getPackageManager();
            info = pm.getPackageInfo(appPackage, 0);
            time = info.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * The package's data size in bytes; 0 when it cannot be read.
     */
    public static long getPackageDataSize(Context context, String appPackage) {
        long size = 0;
        try {
            StorageStatsManager ssm = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            size = ssm.queryStatsForPackage(StorageManager.UUID_DEFAULT, appPackage, Process.myUserHandle()).getDataBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    
    public static Intent cameraIntent() {    
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.almero.app.vegacamera", "com.almero.app.vegacamera.Camera"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }

    /**
     * Like vtCallIntent, any non-empty speed-dial number replaces the input before the sms: URI is
     * built.
     */
    public static Intent smsIntent(Context context, StringBuilder phoneNumberBuilder) {
    	String phoneNumber = phoneNumberBuilder.toString();

    	SpeedDialEntry speedDial = SpeedDialReader.findSpeedDial(context, phoneNumberBuilder.toString());

    	if ((speedDial != null) && (speedDial.number != null) && (speedDial.number.length() > 0)) {
    		phoneNumber = speedDial.number;
    	}

    	Uri smsUri = Uri.fromParts("sms", phoneNumber, null);
    	return new Intent(Intent.ACTION_SENDTO, smsUri);
    }
    
    /**
     * Same query as lastCallIntent, but it returns the number itself, or null when nothing matches
     * or the query fails.
     */
    public static String lastCallNumber(Context context) {
    	String[] callLogProjection = { Calls.NUMBER };
    	String lastCallNumber = null;
    	Cursor callLogCursor = null;

	    try {
			callLogCursor = context.getContentResolver().query(
					Calls.CONTENT_URI, 
					callLogProjection,
					"type=2 AND ( type_ex=0 OR type_ex=4)",
					null,
					"_id DESC LIMIT 1");
			
			if (callLogCursor != null) {

				if (callLogCursor.moveToFirst()) {
					String lastPhoneNumber = callLogCursor.getString(callLogCursor.getColumnIndex(Calls.NUMBER));
					
					if ((lastPhoneNumber != null) && (lastPhoneNumber.length() > 0)) {
						lastCallNumber = lastPhoneNumber;
					}
				}
				
				callLogCursor.close();
			}
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    }
    	
    	return lastCallNumber;
    }
    
    /**
     * Writing TIME_12_24 needs permission to write system settings; the time-changed broadcast
     * follows so listeners redraw in the new format.
     */
    public static void setTimeFormat(Context context, int timeFormatSetting) {
    	android.provider.Settings.System.putInt(
    			context.getContentResolver(), 
    			android.provider.Settings.System.TIME_12_24, 
    			timeFormatSetting);
    	 
    	context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
    }
    
    /**
     * Same file and key layout as saveGuidePreference, opened in multi-process mode so that other
     * processes reading the file can pick up the change.
     */
    public static void saveGuidePreferenceMultiProcess(Context ctx, String keyName, boolean value) {
    	SharedPreferences pref = ctx.getSharedPreferences("preferenceGuide", 
    			Context.MODE_MULTI_PROCESS);
    	SharedPreferences.Editor ed = pref.edit();
    	ed.putBoolean(keyName, value);
    	ed.commit();
    }
    
    public static Intent clockIntent() {    
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName("com.android.deskclock", "com.almero.app.clock.ClockLauncher"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }
    
    /**
     * The collator comes from the default locale, so label order follows that locale's rules.
     */
    public static Comparator createCollatorComparator(Context context) {
        final Collator collator = Collator.getInstance();
        return (Comparator) new ResolveInfoLabelComparator(collator, context);
    }
    
    /**
     * Sends the failing run mode back as the "value" extra; used by the reflection helpers
     * whenever they fail.
     */
    private static void broadcastSimpleModeChange(Context ctx, int runMode) {
    	Intent intent = new Intent("com.almero.app.SimpleMode.changeModeSetting");
    	intent.putExtra("value", runMode);
    	
    	ctx.sendBroadcast(intent);
    }
    
    private static Toast currentToast = null;

    /**
     * Cancels the previous toast first, so quick calls replace one message instead of queueing
     * them.
     */
    public static void showToast(Context c, String msg) {
    	if (currentToast != null) {
    		currentToast.cancel();
    	}
    	
    	currentToast =  Toast.makeText(c, msg, Toast.LENGTH_SHORT);
    	currentToast.show();
    }
    
    public static Intent mmsIntent() {
    	Intent intent = new Intent(Intent.ACTION_MAIN);

    	intent.setComponent(new ComponentName("com.almero.app.mms", 
    			"com.almero.app.mms.ui.EntryActivity"));
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
    			Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | 
    			Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        return intent;
    }
    
    /**
     * The context argument is not used.
     */
    public static Comparator createDefaultComparator(Context context) {
        return (Comparator) new ContactRankComparator();
    }
    
    /**
     * Tries the hidden forceStopPackage method through reflection and logs reflection errors, then
     * always calls killBackgroundProcesses as well.
     */
    public static void killPackage(Context c, String packageName) {
        ActivityManager atm = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

        try {
             Method mp = ActivityManager.class.getMethod("forceStopPackage", String.class);
             mp.invoke(atm, packageName);
            
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
       } catch (IllegalArgumentException e) {
            e.printStackTrace();
       } catch (IllegalAccessException e) {
            e.printStackTrace();
       } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
     
        atm.killBackgroundProcesses(packageName);
    }
    
    public static Intent galleryIntent() {    
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Gallery"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }
    
    /**
     * Builds a collaboration intent for the store app's product page; with no PackageManager a
     * plain browser view intent is returned, and if the store app is not installed the result is
     * null.
     */
    public static Intent createProductViewIntent(Context context, String productId) {
        try{
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            if(pm == null){
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.tstore.co.kr"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
            
            intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");

            if(intent != null){
                // "OA" is replaced with "00" in the product id, so "OA123" becomes
                // "PRODUCT_VIEW/00123/1", passed as bytes in the URI extra.
                String dataStr = "PRODUCT_VIEW/" + productId.replace("OA", "00") + "/1";

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                intent.setAction("COLLAB_ACTION");
                intent.putExtra("com.skt.skaf.COL.URI", dataStr.getBytes());
                intent.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");

                return intent;
            }

        }catch (Exception e) {
            // Any exception shows a fixed toast and returns null.
            showToast(context, "설치되지 않은 애플리케이션입니다.");
            return null;
        }
        
        return null;
    }
    
    /**
     * Null when this app's own package info cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String ver = null;

        try {
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return ver;
    }    
    
    public static Intent dmbIntent() {    
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.almero.app.tdmb", "com.almero.app.tdmb.DMBPlayer"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }    
    
    public static ApplicationInfo getApplicationInfo(Context c, String packageName) {
    	ApplicationInfo appInfo;
    	
    	try {
    		appInfo = c.getPackageManager().getApplicationInfo(packageName, 0);
    	}
    	catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    		appInfo = null;
    	}
    	
    	return appInfo;
    }

    /**
     * Removes every recent task except the first through the hidden removeTask method; a failure
     * on one task is logged and the loop goes on.
     */
    @SuppressWarnings({"rawtypes"})
	public static void closeRecentTasks(Context c) {
        final ActivityManager am = 
        	(ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);
        
        // Up to 1000 tasks are requested.
        List<ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(1000, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
        // Starting at 1 skips the first entry of the list, which the platform orders most recent
        // first.
        for (int i=1; i< recentTasks.size(); i++) {
        	try {
                Class classDefinition = 
                	Class.forName("android.app.ActivityManager");
                Class[] parameterTypes = new Class[2];
                parameterTypes[0] = Integer.TYPE;
                parameterTypes[1] = Integer.TYPE;
                // The method is looked up again for each task, so a missing method logs once per
                // task.
                Method removeTask = classDefinition.getMethod("removeTask", parameterTypes);
                removeTask.setAccessible(true);
                Object[] arguments = new Object[2];
                arguments[0] = recentTasks.get(i).persistentId;
                arguments[1] = 0;
                removeTask.invoke(am, arguments);
        	}
        	catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }

    public static Intent browserIntent() {    
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }
    
    /**
     * Collects packages from recent tasks, running tasks and started foreground services, drops
     * the protected ones, force-stops and kills each remaining package once, then clears the
     * recent tasks.
     */
    public static void killBackgroundApps(Context c) {
    	ArrayList appInfos = new ArrayList();
    	ArrayList runningPackages = new ArrayList();
    	ArrayList recentPackages = new ArrayList(); 
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = c.getPackageManager().queryIntentActivities(intent, 0);
        int appSize = apps.size();
        
        final ActivityManager am = 
        	(ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RecentTaskInfo> recent =
        		am.getRecentTasks(1000, ActivityManager.RECENT_IGNORE_UNAVAILABLE);

        // The first recent task is skipped here too, which keeps it out of the stop list unless
        // another source adds it.
        for (int i=1; i< recent.size(); i++) {
            recentPackages.add(recent.get(i).baseIntent.getComponent().getPackageName());
        }

        runningPackages.addAll(recentPackages);

        // appSize, the count of launcher activities, caps how many running tasks are fetched; a
        // task counts only when its base package has a launcher activity and numRunning is above
        // 0.
        for (ActivityManager.RunningTaskInfo appProcess : am.getRunningTasks(appSize)) { 
        	String packageName = appProcess.baseActivity.getPackageName();
        	
        	for (ResolveInfo appInfo : apps) {
        		if (packageName.equals(appInfo.activityInfo.packageName) && appProcess.numRunning > 0) {
        			runningPackages.add(packageName);
        		}
        	}
        }

        // The service's process name is compared with each launcher package name, so a service
        // whose process name differs from its package is not matched.
        for (ActivityManager.RunningServiceInfo si : am.getRunningServices(appSize)) {
        	for (ResolveInfo appInfo : apps) {
            	String packageName = si.process;
            	if ((appInfo.activityInfo.packageName.equals(packageName)) &&
            		(si.started && si.foreground)) {
            		runningPackages.add(packageName);
            	}
        	}
        }
        
        // Stepping j back after a removal keeps the next item from being skipped; with [A, P, P,
        // B] and P protected, both copies of P go and [A, B] is left.
        for (int i = 0; i < protectedPackages.length; i++) {
	        for (int j = 0; j < runningPackages.size(); j++) {
        		if (protectedPackages[i].equals(runningPackages.get(j))) {
	        		runningPackages.remove(j);
	        		j--;
	        	}
	        }
        }
        
        // Duplicates are dropped after the protected filter, so each package is stopped only once.
        ArrayList freshPackages = removeDuplicates(runningPackages); 
        
        for (int j = 0; j < freshPackages.size(); j++) {
		    try {
		         Method mp = ActivityManager.class.getMethod("forceStopPackage", String.class);
		         mp.invoke(am, freshPackages.get(j));
		        
		    } catch (NoSuchMethodException e) {
		        e.printStackTrace();
		    } catch (IllegalArgumentException e) {
		        e.printStackTrace();
		    } catch (IllegalAccessException e) {
		        e.printStackTrace();
		    } catch (InvocationTargetException e) {
		        e.printStackTrace();
		    }
		 
		    am.killBackgroundProcesses((String) freshPackages.get(j));
	    }
        
    	// Recent tasks are cleared only after all stops have been tried.
    	closeRecentTasks(c);
    }
    
    /**
     * Counts the distinct, unprotected packages that killBackgroundApps would stop, using the same
     * three sources; for example recent tasks [X, A, B] plus running A give 2.
     */
    public static int countRunningApps(Context c) {
    	ArrayList appInfos = new ArrayList();
    	ArrayList runningPackages = new ArrayList();
    	ArrayList recentPackages = new ArrayList(); 
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = c.getPackageManager().queryIntentActivities(intent, 0);
        int appSize = apps.size();
        
        final ActivityManager am = 
        	(ActivityManager)c.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RecentTaskInfo> recent =
        		am.getRecentTasks(1000, ActivityManager.RECENT_IGNORE_UNAVAILABLE);

        for (int i=1; i< recent.size(); i++) {
            recentPackages.add(recent.get(i).baseIntent.getComponent().getPackageName());
        }


        for (ActivityManager.RunningTaskInfo appProcess : am.getRunningTasks(appSize)) { 
        	String packageName = appProcess.baseActivity.getPackageName();
        	
        	for (ResolveInfo appInfo : apps) {
        		if (packageName.equals(appInfo.activityInfo.packageName) && appProcess.numRunning > 0) {
        			runningPackages.add(packageName);
        		}
        	}
        }

        for (ActivityManager.RunningServiceInfo si : am.getRunningServices(appSize)) {
        	for (ResolveInfo appInfo : apps) {
            	String packageName = si.process;
            	if ((appInfo.activityInfo.packageName.equals(packageName)) &&
            		(si.started && si.foreground)) {
            		runningPackages.add(packageName);
            	}
        	}
        }
        
        // The recent packages are added last here instead of first, which gives the same count
        // once duplicates are removed.
        runningPackages.addAll(recentPackages);

        for (int i = 0; i < protectedPackages.length; i++) {
	        for (int j = 0; j < runningPackages.size(); j++) {
        		if (protectedPackages[i].equals(runningPackages.get(j))) {
	        		runningPackages.remove(j);
	        		j--;
	        	}
	        }
        }
        
        runningPackages = removeDuplicates(runningPackages);

        return runningPackages.size();
    }

    public static Intent settingsIntent() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
        		Intent.FLAG_ACTIVITY_SINGLE_TOP | 
        		Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
        		Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        
        return intent;
    }

    public static Intent emergencyDialerIntent() {
    	Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.setComponent(new ComponentName("com.android.phone", 
        	"com.android.phone.EmergencyDialer"));

        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED + 
        	Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
    
    /**
     * Any state other than absent counts as present, so unknown or locked SIM states also count as
     * present.
     */
    public static boolean isSimPresent(Context context) {
    	TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	int simState = tm.getSimState();
    	 
    	boolean result = (simState != TelephonyManager.SIM_STATE_ABSENT);
    	return result;
    } 

    public static Intent lockScreenSettingsIntent() {
    	Intent pwdIntent = new Intent(Intent.ACTION_MAIN);
    	pwdIntent.setComponent(new ComponentName("com.android.settings", 
    		"com.android.settings.ChooseLockGeneric"));

    	pwdIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED + Intent.FLAG_ACTIVITY_NEW_TASK);

    	return pwdIntent;
    }

    /**
     * A non-zero global setting means on; a missing setting or a failed read gives false.
     */
    public static boolean isAirplaneModeOn(Context context) {

    	boolean airplaneMode = false;

    	try {
    		airplaneMode = 
    				(Settings.Global.getInt(context.getContentResolver(), 
    				Settings.Global.AIRPLANE_MODE_ON, 0) != 0);
    	}
    	catch (Exception ex) {
    		ex.printStackTrace();
    	}

    	return airplaneMode;
    }

    /**
     * Returns null unless isLgDevice reports a match for the device model.
     */
    public static Intent lgCallEndIntent() {
    	Intent endIntent = null;

    	if ( isLgDevice() ) {
    		endIntent = new Intent("com.lge.vt.action.NOTIFICATION_CALL_END");
    	}
    	
    	return endIntent;
    }
    
    public static boolean isFeatureEnabled(Context context) {

    	boolean enabled = false;
    	
    	return enabled;
    }

    public static Intent appManagerIntent() {
    	Intent applicationSettingsIntent = new Intent(Intent.ACTION_MAIN);
    	
    	applicationSettingsIntent.setComponent(
    		new ComponentName("com.android.settings", 
    		"com.android.settings.Settings$ManageApplicationsActivity"));
    	
    	applicationSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
        		Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);

    	return applicationSettingsIntent;
    }
    

    /**
     * Exact, case-sensitive match of the device model against the support_device_model resource
     * array.
     */
    public static boolean isSupportedDeviceModel(Context context) {
    	boolean isSupported = false;
        
        List<String> supportArray = 
        	Arrays.asList(context.getResources().getStringArray(R.array.support_device_model));

        for (String model: supportArray) {
        	if (Build.MODEL.equals(model)) {
        		isSupported = true;
        		break;
        	}
        }

        return isSupported;
    }

    public static Intent speedDialSettingsIntent() {
    	Intent intent = new Intent();

    	// Device codes at or above this threshold get the list-type speed-dial action, and lower
    	// codes get the plain one.
    	if (DeviceInfo.getDeviceCode() >= 50333824) {
			intent.setAction("com.almero.app.contacts.action.SPEED_DIAL_LISTTYPE");
    	}
    	else {
        	intent.setAction("com.almero.app.contacts.action.SPEED_DIAL");
    	}

       	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
        		Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }
    
    public static void vibrateFeedback(Context context) {
    	int touchVibrationLevel = android.provider.Settings.System.getInt(
    		context.getContentResolver(),
    		"touch_vibration_level", 7);

    	// If the setting is absent, the level defaults to 7. A level of 0 or below turns vibration
    	// off. The level sets the strength of a 100 ms vibration.
    	if (touchVibrationLevel > 0) {
    		SystemVibrator vibrator = (SystemVibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
    		// Amplitude is level times 25, so the default level 7 gives 175 for one 100 ms pulse,
    		// and -1 means the pattern plays once.
    		vibrator.vibrate(VibrationEffect.createWaveform(new long[] {100L}, new int[] {touchVibrationLevel * 25}, -1));
    	}
    }
    
    public static Intent calendarIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.android.calendar", "com.android.calendar.AllInOneActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return intent;
    }
    
    /**
     * isStorageLow runs first and fills freeSpaceText, which the dialog then shows; the dialog
     * appears only when storage is low.
     */
    public static boolean checkLowStorage(Context context) {
        boolean low = isStorageLow();

    	if (low) {
    		showLowStorageDialog(context);
    	}

    	return low;
    }
    
    /**
     * Builds the message from two string resources with the free-space text between them.
     */
    private static void showLowStorageDialog(final Context context) {
    	DialogBuilder db = new DialogBuilder(context);

    	db.setTitle(R.string.threshold_dialog_title);
		String message1 = TmodeMainActivity.getAppContext().getString(R.string.threshold_dialog_message1);
		String message2 = TmodeMainActivity.getAppContext().getString(R.string.threshold_dialog_message2);

		// If message1 is null, the concatenation turns it into the text "null" rather than throwing.
		db.setMessage(message1 + freeSpaceText + message2);
		// The cancel-labelled button is wired as positive with NoOpDialogListener and the
		// ok-labelled one as negative with StorageSettingsListener, so swapping the setters
		// changes which listener each label triggers.
		db.setPositiveButton(android.R.string.cancel, new NoOpDialogListener());
		db.setNegativeButton(android.R.string.ok, new StorageSettingsListener());

		Dialog dialog = db.buildDialog();
		dialog.show();
    }
    
    /**
     * The model name is URL-encoded first; letters pass through unchanged, so the substring test
     * sees the same letters as the raw model.
     */
    public static boolean isLgDevice() {
    	String deviceModel = TmodeIntents.urlEncode(Build.MODEL);
    	boolean isLg = deviceModel.contains("LG");
    	return isLg;
    }

    // Stores the formatted free space of the data partition and reports whether it is under 1 MB
    private static boolean isStorageLow() {
    	StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    	long freeBlocks = statFs.getFreeBlocks();
    	// Free bytes are free blocks times block size; for example 200 free blocks of 4096 bytes
    	// give 819200 bytes.
    	long freeBytes = statFs.getBlockSize() * freeBlocks;
    	
		Context c = TmodeMainActivity.getAppContext();
    	freeSpaceText = Formatter.formatFileSize(c, freeBytes);

    	// The threshold is 1024 * 1024 = 1048576 bytes, so the 819200 in the example above counts
    	// as low.
    	boolean isLow = (freeBytes < 1024 * 1024);

    	return isLow;
    }
}
