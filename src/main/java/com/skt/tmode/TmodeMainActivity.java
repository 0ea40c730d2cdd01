/*
 * Drives the main activity's lifecycle and keeps process-wide statics (currentActivity,
 * appContext, menuManager, entryUxManager) that static helpers here and other classes reach
 * through the class. onCreate inflates the layout, fetches the KeypadManager, AppGlobals and
 * SmartSearchView singletons, and registers a content observer and a call-state listener that
 * onDestroy removes. onResume does most of the work: it checks the device model, refreshes roaming
 * UI and widgets, reads guide preferences through a context of the app's own package, switches
 * home mode, may start the guide, and binds the entry service. Broadcast bundles arrive through
 * deliver and become numbered messages on mainHandler, and onPause undoes the binding and receiver
 * registrations.
 */
package com.skt.tmode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.skt.tmode.agent.AppCallCounts;
import com.skt.tmode.agent.BundleListener;
import com.skt.tmode.agent.EntryUXService;
import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.callutil.ClockWidget;
import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.callutil.DeviceInfo;
import com.skt.tmode.callutil.MessageStatusHelper;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.guide.GuidePagerActivity;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.homemode.HomeSelector;
import com.skt.tmode.settings.SimpleSettingsActivity;
import com.skt.tmode.common.VolteIndicator;

public class TmodeMainActivity extends Activity implements BundleListener {

    /**
     * Assigned this in onCreate and read by static helpers such as updateRoamingUi, which cast it
     * to TmodeMainActivity; nothing in this class resets it in onDestroy.
     */
    public static Activity currentActivity = null;
    
    /**
     * Default pixel value, replaced in onCreate by the theme's actionBarSize converted to pixels
     * with the display metrics.
     */
    public static int actionBarHeight = 40;

    /**
     * Both singletons are fetched in onCreate; being static, they can be reached through the class
     * without holding the activity.
     */
    public static KeypadManager menuManager;
    public static AppGlobals entryUxManager;
    public AppCallCounts homeModeState;
    public SmartSearchView contactManager;
    public Window window;

    /**
     * Holds this activity as a Context from onCreate on; getAppContext returns null before the
     * first onCreate.
     */
    static Context appContext;

    /**
     * Last roaming state seen by updateRoamingUi, compared with HomeModeUtils.isRoaming to detect
     * a change; it starts false.
     */
    public boolean roamingState = false;
    /**
     * True initially and after onNewIntent; onResume clears the dialed number once and sets it
     * back to false.
     */
    private boolean needsRefresh = true;
    /**
     * Time in ms written at the end of onPause; onResume compares the current time with it using a
     * 100 ms threshold, and the initial 1000 lies far in the past so the first resume never passes
     * that check.
     */
    long lastPauseTime = 1000;
    boolean wifiEnabling;
    /**
     * The handler that deliver and onResume post numbered messages to; getHandler returns this
     * one, not entryHandler or messageHandler.
     */
    private Handler mainHandler = new StatusUpdateHandler(this);
    Handler entryHandler = new WifiSettingsHandler(this);
    public Handler messageHandler = new VolteIndicatorHandler(this);
    View infoBox;
    /**
     * Static, so once onResume sets it the guide animation does not run again in this process,
     * even for a new activity instance.
     */
    public static boolean guideShown = false;

    private Dialog currentDialog = null;
    /**
     * Non-null exactly while bound: bindEntryService sets it and unbindEntryService clears it, so
     * onResume uses it as the bound flag.
     */
    private ServiceConnection serviceConnection;
    /**
     * Kept so onDestroy can pass the same instance with LISTEN_NONE to stop call-state callbacks.
     */
    private CallStateListener callStateListener;

    /**
     * Works through a context for the app's own package: it applies the native home mode value,
     * stores entry mode as the string "false", and only then kills the package, so both settings
     * are written before the kill. A missing package only prints a stack trace; the return value
     * is always 0.
     */
    public static int TmodeChangeConfig(Context context, String string_mode) {
        Context other;
        try {
            other = context.createPackageContext("com.skt.tmode",
                    Context.CONTEXT_IGNORE_SECURITY);

            MessageStatusHelper.applyHomeMode(other, "home_mode_native");

            HomeModeUtils.setEntryMode(other, "false");
            TmodeIntents.killPackage(other, "com.skt.tmode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;

    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Static so callers without an activity reference can trigger it; it does nothing while
     * currentActivity is null. The first block runs only when the roaming state changed, the
     * second on every call.
     */
    public static void updateRoamingUi() {

        if (currentActivity != null) {
            // The cast assumes currentActivity is a TmodeMainActivity, which holds because this
            // class assigns it only in onCreate.
            if (HomeModeUtils.isRoaming(currentActivity) != ((TmodeMainActivity) currentActivity).roamingState) {

                // ROAMING STATE CHANGED: RESET THE PREFERENCES THAT DETERMINE
                // WHETHER A ROAMING GUIDE ANIMATION IS NECESSARY
                ((TmodeMainActivity) currentActivity).roamingState = HomeModeUtils
                        .isRoaming(currentActivity);
                ClockWidget.getInstance(currentActivity).updateClock();
                // The simple-menu instance is static and may be null when that screen does not
                // exist; restoreSortMode is skipped only in that case.
                if (TmodeSimpleMenuActivity.instance != null) {
                    TmodeSimpleMenuActivity.instance.restoreSortMode();
                }

                TmodeIntents.saveGuidePreference(
                        (TmodeMainActivity) currentActivity,
                        "playRoamingAnimation", true);
                TmodeIntents.saveGuidePreference(
                        (TmodeMainActivity) currentActivity,
                        "playRoamingAnimation", true);
                TmodeIntents.saveGuidePreference(
                        (TmodeMainActivity) currentActivity,
                        TmodeIntents.firstSimpleMenuResumeKey, true);

            }
        }

        // Runs on every call, not only on a change, so the buttons follow isRoaming even on the
        // first resume, when roamingState (false) already agrees with a non-roaming device and the
        // first block is skipped.
        if (currentActivity != null) {

            // IF ROAMING, CHANGE THE VIEW OF THE ROAMING BUTTON TO ALLOW ITS
            // USE

            if (HomeModeUtils.isRoaming(currentActivity)) {               
                // Roaming example: the roaming button shows, the group button goes GONE and takes
                // no layout space, and the video-call key gets the custom-center background; the
                // else branch reverses all three.
                currentActivity.findViewById(R.id.func_square_roaming_rt)
                        .setVisibility(View.VISIBLE);
                currentActivity.findViewById(R.id.func_square_group_rt)
                        .setVisibility(View.GONE);
                currentActivity.findViewById(R.id.keypad_video_call)
                        .setBackgroundResource(R.drawable.keypad_custom_center);
            } else {
                currentActivity.findViewById(R.id.func_square_roaming_rt)
                        .setVisibility(View.GONE);
                currentActivity.findViewById(R.id.func_square_group_rt)
                        .setVisibility(View.VISIBLE);
                currentActivity
                        .findViewById(R.id.keypad_video_call)
                        .setBackgroundResource(R.drawable.keypad_click_videocall);

            }
        }

    }

    /**
     * Asks for dialog 1015 when roaming or 1020 when not, each only when vibrateEnabled and
     * isFeatureEnabled both hold; the roaming path clears the preferred home settings first.
     * showDialog builds each id once through onCreateDialog and reuses the cached dialog
     * afterwards.
     */
    private void checkRoamingDialog() {

        if (TmodeIntents.vibrateEnabled) {
            if (HomeModeUtils.isRoaming(this)) {
                if (TmodeIntents.isFeatureEnabled(this)) {
                    HomeModeUtils.clearPreferredHomes(this);
                    showDialog(1015);
                    super.onResume();

                }
            } else {
                if (TmodeIntents.isFeatureEnabled(this)) {
                    showDialog(1020);

                }

            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service when it is not running; the connection is kept so
     * unbindEntryService can pass the same object.
     */
    private void bindEntryService() {
        serviceConnection = new EntryServiceConnection(this);
        bindService(new Intent(this, EntryUXService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unbindEntryService() {
        // The null check makes a second call a no-op, since unbindService throws
        // IllegalArgumentException for a connection that is not registered.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
    }
    /**
     * Instance entry point to the static roaming refresh, used by onResume.
     */
    public void refreshView(){
    	updateRoamingUi();
    }
    /**
     * Maps a broadcast bundle's action string to a what-code on mainHandler: missed calls 2 and
     * alarm change 5 pass the bundle, message received 3, unread messages 4 and Wi-Fi state 6 pass
     * nothing, both notification actions share 7, the count update uses 8 and the email
     * notification 10. A null bundle, a missing or empty action, or an unknown action posts
     * nothing. Airplane-mode change is the only one posted with a 5000 ms delay, as code 11.
     */
    @Override
    public void deliver(Bundle arg0) {
        if (arg0 != null) {
            String action = arg0.getString("action");
            if (action != null && action.length() > 0) {
                if (action.equals("lge.intent.action.MISSED_CALLS")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(2, arg0));
                } else if (action.equals("com.lge.message.MSG_RECEIVED_ACTION")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(3));
                } else if (action.equals("lge.intent.action.UNREAD_MESSAGES")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(4));
                } else if (action.equals("android.intent.action.ALARM_CHANGED")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(5, arg0));
                } else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                	getHandler().sendMessage(getHandler().obtainMessage(6));
                } else if (action.equals("com.skt.intent.action.TMODE_NOTI")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(7, arg0));
                } else if (action.equals("com.lge.android.intent.action.TMODE_NOTI")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(7, arg0));
                } else if (action.equals("com.skt.intent.action.TMODE_EMAIL_NOTI")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(10, arg0));
                } else if (action.equals("android.intent.action.TSTORE_COUNT_UPDATE")) {
                    getHandler().sendMessage(
                            getHandler().obtainMessage(8, arg0));
                } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
                	getHandler().sendMessageDelayed(
                			getHandler().obtainMessage(11, arg0), 5000);
                }
            }
        }
    }

    /**
     * Every message this class posts goes through this single handler.
     */
    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * Each box's animation is cleared before it is set GONE, so no running animation stays
     * attached to a hidden view.
     */
    public void hideNotificationBoxes() {
        findViewById(R.id.msg_box).clearAnimation();
        findViewById(R.id.msg_box).setVisibility(View.GONE);
        findViewById(R.id.infomation_box).clearAnimation();
        findViewById(R.id.infomation_box).setVisibility(View.GONE);
    }

    /**
     * Runs UiThreadRunner on a new background thread; every call starts another thread, and
     * onResume picks this one when roaming.
     */
    public void runRoamingGuide() {
        Thread thread = new Thread(new UiThreadRunner(this));
        thread.start();
    }

    /**
     * Consumes every BACK event by clearing the entered number and returning true without calling
     * super, so BACK never reaches the default handling that would finish the activity. One press
     * clears twice, once for ACTION_DOWN and once for ACTION_UP; all other keys use the normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean ret = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	
        	menuManager.clearNumber();
        } else {
        	ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Same pattern as runRoamingGuide with ActivityAnimationRunnable; onResume picks this one when
     * not roaming.
     */
    public void runGuideTask() {
        Thread thread = new Thread(new ActivityAnimationRunnable(this));
        thread.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // Initialized before anything reads DeviceInfo; onResume repeats it when deviceCode is
        // still 0.
        DeviceInfo.initialize(this);
        
        Log.e("TmodeMainActivity", "onCreate mFirstResume="
				+ TmodeIntents.callEnabled);

        window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        window.setWindowAnimations(1);
        // Resolves the theme's actionBarSize into pixels; if the theme lacks the attribute, tv
        // keeps data 0 and the height becomes 0.
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                getResources().getDisplayMetrics());
        
        // Inflating here, before onResume calls updateRoamingUi, is what lets that method's
        // findViewById calls return the views instead of null.
        setContentView(R.layout.activity_entry_main);
        
        // Both statics are overwritten on every create, so after a recreation they point at the
        // newest instance.
        appContext = this;
        currentActivity = this;
        entryUxManager = AppGlobals.getInstance(this);
        menuManager = KeypadManager.getInstance(this);
        contactManager = SmartSearchView.getInstance(this);
        homeModeState = new AppCallCounts();
        
        entryUxManager.initViews();
        menuManager.initViews();
        contactManager.bindViews();
        
        // ENABLE PREFERENCES THAT WILL DETERMINE IF INITIAL GUIDE ANIMATIONS,
        // ETC. SHOULD EXECUTE
        TmodeIntents.saveGuidePreference(this, TmodeIntents.firstResumeKey,
                true);
        TmodeIntents.saveGuidePreference(this,
                TmodeIntents.firstSimpleMenuResumeKey, true);
        try {
            // firstResumeKey is written through the same package context that onResume reads it
            // from.
            TmodeIntents.saveGuidePreferenceMultiProcess(createPackageContext(
                    "com.skt.tmode", Context.CONTEXT_IGNORE_SECURITY), TmodeIntents.firstResumeKey, true);

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Reset so onResume does not treat the guide as closed until GuidePagerActivity sets this
        // again; together with guideShown it decides whether the guide animation runs.
        GuidePagerActivity.guideClosed = false;

        ClockWidget.initialize(this);
        // With descendants set to true, the observer also fires for URIs below ENTRY_MODE_URI;
        // onDestroy unregisters the same static observer.
        getContentResolver().registerContentObserver(
                HomeModeUtils.ENTRY_MODE_URI, true,
                HomeModeUtils.settingsObserver);
        wifiEnabling = false;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events go to this listener until onDestroy registers it again with
        // LISTEN_NONE.
        callStateListener = new CallStateListener(this);
        telephonyManager.listen(callStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);

        TmodeIntents.saveGuidePreference(this, "playRoamingAnimation",
                true);

        TmodeIntents.saveGuidePreference(this, "playRoamingAnimation",
                true);

        TmodeIntents.saveGuidePreference(this,
                TmodeIntents.firstSimpleMenuResumeKey, true);
        // The same view that hideNotificationBoxes looks up by id and hides.
        infoBox = findViewById(R.id.infomation_box);
    }

    /**
     * Called once per id, on the first showDialog for it; the Activity caches the result until
     * removeDialog, so the content set here stays fixed for that id. Unknown ids go to super,
     * which returns null by default.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The version resource is appended to a fixed prefix; only dialog 1001 uses the result,
        // but it is built for every id.
        String dialogVersion = "T\uAC04\uD3B8\uBAA8\uB4DC "
                + getString(R.string.tmode_version);
        Dialog dialog = null;
        switch (id) {
            case 1016:
                dialog = new DialogBuilder(this)
                        .setMessage(
                                "T\uB85C\uBC0D \uace0\uac1d\uc13c\ud130\ub85c \uc5f0\uacb0\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                        .setSubMessage(
                                "(\ud1b5\ud654\ub8cc\ub294 \ubb34\ub8cc\uc785\ub2c8\ub2e4)")
                        .setPositiveButton("\ucde8\uc18c",
                                new DismissClickListener(this))
                        .setNegativeButton("\ud655\uc778",
                                new DialSupportClickListener(this))
                        .setOnKeyListener(new DialogMenuKeyListener(this))
                        .buildDialog();
                break;
            case 1001:
                dialog = new DialogBuilder(this)
                        .setTitle(dialogVersion)
                        .setMessage(
                                "\uC608\uC2DC\uD1B5\uC2E0\uC758 \uD2B9\uBCC4\uD55C \uC2A4\uB9C8\uD2B8\uD3F0 \uC774\uC6A9 \uBC29\uC2DD, T\uAC04\uD3B8\uBAA8\uB4DC\uB97C \uC774\uC6A9\uD574 \uC8FC\uC154\uC11C \uAC10\uC0AC\uD569\uB2C8\uB2E4.")
                        .setNegativeButton("확인", new DismissDialogListener(this))
                        .setOnKeyListener(new MainMenuKeyListener(this))
                        .buildDialog();
                break;
            case 1002:
                // Unlike the other cases, the message comes from a string resource; the single
                // button finishes through FinishClickListener.
                String message = getString(R.string.roaming_check_message);
                dialog = new DialogBuilder(this).setTitle("T\uAC04\uD3B8\uBAA8\uB4DC \uBBF8\uC9C0\uC6D0")
                        .setMessage(message)
                        .setPositiveButton("확인", new FinishClickListener(this))
                        .setOnKeyListener(new ExitMenuKeyListener(this))
                        .buildDialog();
                break;
            case 1009:
                dialog = new DialogBuilder(this)
                        .setTitle("\uC2E4\uD589\uC911\uC778 \uC571 \uC885\uB8CC")
                        .setMessage(
                                "\uC2E4\uD589\uC911\uC778 \uD504\uB85C\uADF8\uB7A8\uC744 \uC885\uB8CC\uD558\uC5EC \uBC30\uD130\uB9AC \uC131\uB2A5\uC744 \uD5A5\uC0C1\uC2DC\uD0B5\uB2C8\uB2E4.")
                        .setPositiveButton("\uCDE8\uC18C",
                                new ConfirmClickListener(this))
                        .setNegativeButton("\uC885\uB8CC",
                                new KillAllAppsClickListener(this))
                        .setOnKeyListener(new AlertMenuKeyListener(this))
                        .buildDialog();

                break;
            // Cases 1015 and 1020 build with the custom_dialog_style3 layout; the other cases use
            // the default buildDialog.
            case 1015:
                dialog = new DialogBuilder(this)
                        .setTitle("< \uc54c\ub9bc >")
                        .setMessage(
                                "T\uac04\ud3b8\ubaa8\ub4dc\ub97c \uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.")
                        .setSubMessage(
                                "\uc544\ub798 [\ud655\uc778] \ubc84\ud2bc\uc744 \ub20c\ub7ec \uc2a4\ub9c8\ud2b8\ud3f0\uc758 \uc18c\ud504\ud2b8\uc6e8\uc5b4\ub97c \uc5c5\uadf8\ub808\uc774\ub4dc \ud558\uc2dc\uba74, T\uac04\ud3b8\ubaa8\ub4dc\ub97c \uc774\uc6a9\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.")
                        .setPositiveButton("\ucde8\uc18c",
                                new UpgradeCancelListener(this))
                        .setNegativeButton("\ud655\uc778",
                                new UpgradeConfirmListener(this))
                        .buildDialogWithLayout(R.layout.custom_dialog_style3);
                break;
            case 1020:
                dialog = new DialogBuilder(this)
                        .setTitle(
                                "<  \uc54c\ub9bc >")
                        .setMessage(
                                "T\uac04\ud3b8\ubaa8\ub4dc \ub85c\ubc0d \ubc84\uc804\uc744 \uc0ac\uc6a9\ud558\uae30 \uc6b0\ud574\uc11c\ub294 \uc2a4\ub9c8\ud2b8\ud3f0\uc758 \uc18c\ud504\ud2b8\uc6e8\uc5b4 \uc5c5\ub370\uc774\ud2b8\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.")
                        .setPositiveButton("\uCDE8\uC18C",
                                new ResetDialogListener(this))
                        .setNegativeButton("\uD655\uC778",
                                new EasyUpDialogListener(this))
                        .buildDialogWithLayout(R.layout.custom_dialog_style3);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * Returning true without inflating keeps the menu enabled; onPrepareOptionsMenu fills it every
     * time it opens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the clock and battery receiver and removes the observer and the call-state
        // listener registered in onCreate.
        ClockWidget.release();
        BatteryLowReceiver.unregister(this);
        getContentResolver().unregisterContentObserver(
                HomeModeUtils.settingsObserver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener,
                PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    /**
     * setIntent makes later getIntent calls in onResume see this intent's categories (launcher or
     * home), and needsRefresh makes that resume clear the number once.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        needsRefresh = true;
    }

    /**
     * Vibrates for every item, unknown ones included, and always returns true, so no selection is
     * passed on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        KeypadManager.vibrateOnTouch();
        switch (item.getItemId()) {
        
        case R.id.menu_instant_lettering:
            menuManager.startVolteCnap();
            break;
            
        case R.id.menu_simple_setting:
            // Settings open only when the low-storage check returns false.
            if (!TmodeIntents.checkLowStorage(currentActivity)) {
                Intent intent = new Intent(this, SimpleSettingsActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.menu_create_contact:
            contactManager.startNewContact();
            break;
        case R.id.menu_hide_sender_number:
            menuManager.ensureSpecialPrefix();
            break;
        case R.id.menu_update:
            // The store link opens only outside roaming; while roaming only a toast is shown.
            if (!HomeModeUtils.isRoaming(this)) {
                TmodeIntents
                        .showToast(
                                this,
                                "\uC5C5\uB370\uC774\uD2B8\uB97C \uC704\uD574 Tstore\uB85C \uC5F0\uACB0\uB429\uB2C8\uB2E4.");
                Intent intent = TmodeIntents
                        .createProductViewIntent(this, "TSTORE_PRODUCT_ID");
                startActivity(intent);
            } else {
                TmodeIntents
                        .showToast(
                                this,
                                "\uD574\uC678 \uB85C\uBC0D \uC0C1\uD0DC\uC5D0\uC11C\uB294 T\uAC04\uD3B8\uBAA8\uB4DC \uC5C5\uB370\uC774\uD2B8 \uAE30\uB2A5\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.");
            }
            break;
        case R.id.menu_homemode:
            startActivity(TmodeIntents.simpleModeSettingsIntent());
            break;
        case R.id.menu_short_number:
        // Both items open the same speed-dial settings screen.
        case R.id.menu_speed_dial:
            Intent speedDialSettingsIntent = TmodeIntents
                    .speedDialSettingsIntent();
            startActivity(speedDialSettingsIntent);
            break;

        case R.id.menu_wait_manually:
            menuManager.appendWait();
            break;
        case R.id.menu_wait_automatically:
            menuManager.appendPause();
            break;
        case R.id.menu_version:
            showDialog(1001);
            break;
        // The hidden items come from the menu that onPrepareOptionsMenu inflates while key events
        // are blocked, and each hidden case sets key events back to unblocked.
        case R.id.menu_hidden_1:

            MessageStatusHelper.showBatteryLowDialog(appContext);
            KeypadManager.setKeyEventsBlocked(false);
            break;

        case R.id.menu_hidden_2:

            SharedPreferences prefs = getSharedPreferences(
                    "BatteryMain", Context.MODE_PRIVATE);
            MessageStatusHelper.restoreFromBatteryLow(appContext, prefs);
            KeypadManager.setKeyEventsBlocked(false);

            break;

        case R.id.menu_hidden_3:
            appContext.sendBroadcast(new Intent().setAction(
                    "com.android.launcher.action.EASY_MODE_CHANGE"));
            KeypadManager.setKeyEventsBlocked(false);
            break;

        case R.id.menu_hidden_4:
            // The flag is set and then onResume is called directly, rerunning the resume path
            // without a lifecycle change; hidden_5 and hidden_6 do the same.
            TmodeIntents.lowStorageWarned = true;
            KeypadManager.setKeyEventsBlocked(false);
            onResume();
            break;
        case R.id.menu_hidden_5:

            TmodeIntents.lowStorageWarned = false;
            KeypadManager.setKeyEventsBlocked(false);
            onResume();
            break;

        case R.id.menu_hidden_6:
            // Toggles the static indicator flag and broadcasts the new value as the HDVoice extra;
            // for example, when it was visible, false is sent and the OFF toast shows.
            if (VolteIndicator.indicatorVisible) {
                VolteIndicator.indicatorVisible = false;
                appContext.sendBroadcast(new Intent().setAction(
                        "com.almero.action.VoLTE_INDICATOR_VISIBLE")

                .putExtra("HDVoice", false));
                TmodeIntents.showToast(this, "VOLTE UI OFF");
            } else {
                VolteIndicator.indicatorVisible = true;
                appContext.sendBroadcast(new Intent().setAction(
                        "com.almero.action.VoLTE_INDICATOR_VISIBLE")

                .putExtra("HDVoice", true));
                TmodeIntents.showToast(this, "VOLTE UI ON");
            }
            KeypadManager.setKeyEventsBlocked(false);
            onResume();
            break;
        default:
            break;
        }

        return true;
    }

    @Override
    protected void onPause() {
        // Undoes the onResume setup: unbinds the service, unregisters the battery and indicator
        // receivers and collapses the search view.
        unbindEntryService();
        BatteryLowReceiver.unregister(this);
        contactManager.collapse();
        VolteIndicator.unregisterIndicator(this);
        super.onPause();
        // Taken after super.onPause, so the next onResume measures its 100 ms window from the end
        // of pausing.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            // For 1009 the cached dialog is dismissed and removed, so the next showDialog(1009)
            // builds a new one in onCreateDialog; other ids go straight to super.
            case 1009:
                dialog.dismiss();
                removeDialog(1009);
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilt each time the menu opens. Function mode inflates the hidden menu while key
        // events are blocked and the settings menu otherwise, display mode inflates its own menu,
        // and any other mode leaves it empty.
        menu.clear();
        if (menuManager.getMode().equals("call_mode_function")) {
            if (KeypadManager.isKeyEventsBlocked()) {
                getMenuInflater().inflate(R.menu.tmode_hidden_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.tmode_setting_menu, menu);
            }

        } else if (menuManager.getMode().equals("call_mode_display")) {
            getMenuInflater().inflate(R.menu.tmode_display_setting_menu, menu);

        }

        // The lettering item follows hdVoiceEnabled whatever was inflated: removed when off, and
        // added at order 6 only when missing, so it never appears twice; in an unknown mode with
        // HD voice it is the only item.
        if (!VolteIndicator.hdVoiceEnabled) {
            menu.removeItem(R.id.menu_instant_lettering);
        } else if (menu.findItem(R.id.menu_instant_lettering) == null) {
            menu.add(Menu.NONE, R.id.menu_instant_lettering, 6,
                    R.string.title_menu_instant_lettering);
        }

        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onResume() {

        // A deviceCode of 0 is the value checked here as not initialized.
        if (DeviceInfo.deviceCode == 0) {
            DeviceInfo.initialize(this);
        }

        if (System.currentTimeMillis() - lastPauseTime < 100) {
            if (currentDialog != null) {
                currentDialog.dispatchKeyEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
            }
        }

        // ENSURE THAT WE ARE ON A SUPPORTED DEVICE
        if (!TmodeIntents.isSupportedDeviceModel(this)) {
            // An unsupported model clears the preferred home settings, shows a toast and finishes;
            // none of the later setup runs, so no service is bound and no receiver is registered.
            HomeModeUtils.clearPreferredHomes(this);
            TmodeIntents
                    .showToast(
                            this,
                            "T\uAC04\uD3B8\uBAA8\uB4DC\uAC00 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uB294 \uC2A4\uB9C8\uD2B8 \uD3F0\uC744 \uC0AC\uC6A9\uD558\uACE0 \uACC4\uC2ED\uB2C8\uB2E4.");
            finish();
            super.onResume();
        } else {

            // UPDATE ANY LOCAL REFERENCES TO VIEW VALUES
            checkRoamingDialog();
            // Runs on every supported resume, before the launcher check, so the roaming buttons
            // and clock update even when the activity is about to finish.
            refreshView();
            ClockWidget.getInstance(this)
                    .updateClock();
            entryUxManager.refresh();
            menuManager.loadSpeedDials();
            contactManager.resumeAfterCall();

            try {
                // Preferences are read from a context of the app's own package, the same one
                // onCreate writes firstResumeKey through; if the lookup fails, the catch skips
                // everything after it in the try, including super.onResume.
                Context other = createPackageContext("com.skt.tmode",
                        Context.CONTEXT_IGNORE_SECURITY);
                SharedPreferences prefs = other.getSharedPreferences(
                        "preferenceGuide", Context.MODE_PRIVATE);
                // Defaults to true when the key is absent, so a new preference file counts as a
                // first resume.
                TmodeIntents.callEnabled = prefs.getBoolean(
                        TmodeIntents.firstResumeKey, true);

                // A launcher start hands off to the home selector and finishes; it still binds the
                // service and calls super.onResume, but home mode, the guide, the handler messages
                // and the receivers are left alone.
                if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {

                    // WHEN STARTED FROM THE LAUNCHER, START THE HOME SELECTOR
                    Intent selectorIntent = TmodeIntents.homeSelectorIntent(this);
                    startActivity(selectorIntent);
                    finish();
                    bindEntryService();
                    super.onResume();
                } else {

                    // UPDATE HOME MODE INSTALLATION BASED ON PREFERENCE

                    if (!HomeModeUtils.isEntryModeOn(appContext)) {

                        // UPDATE HOME MODE BASED ON START INTENT

                        if (getIntent().hasCategory(Intent.CATEGORY_HOME)) {

                            // Only runs while entry mode is off. A HOME start activates this
                            // activity as home silently; any other start first calls
                            // changeModeSetting on the support class by reflection with argument 4
                            // and then activates it as the home. Both paths apply the same home
                            // mode value.
                            HomeModeUtils.activateSilently(appContext,
                                    TmodeMainActivity.class);

                            MessageStatusHelper.applyHomeMode(appContext,
                                    "home_mode_tmode");

                        } else {

                            TmodeIntents.invokeStringMethod(appContext,
                                    "com.almero.app.tsimplemodesupport.TSMSS",
                                    "changeModeSetting", 4);

                            HomeModeUtils.activateTmodeHome(appContext,
                                    TmodeMainActivity.class);
                            MessageStatusHelper.applyHomeMode(appContext,
                                    "home_mode_tmode");
                        }
                    }

                    // ON THE FIRST RESUME, CHECK WHETHER THE ROAMING DIALOG
                    // SHOULD BE SHOWN
                    if (TmodeIntents.callEnabled) {
                        // checkRoamingDialog already ran before the launcher check, so on a first
                        // resume it runs twice in this pass.
                        checkRoamingDialog();

                    }
                    // Defaults to false, so without the key the guide branch below is taken.
                    boolean bGuideHideNextTime = prefs.getBoolean(
                            "mGuideHideNextTime", false);
                    TmodeIntents.smsEnabled = prefs.getBoolean(
                            TmodeIntents.shutDownKey, false);

                    Log.e("TmodeMainActivity", "onResume mFirstResume="
                            + TmodeIntents.callEnabled);

                    Log.e("TmodeMainActivity", "onResume mShutDown="
                            + TmodeIntents.smsEnabled);

                    Log.e("TmodeMainActivity", "onResume bGuideHideNextTime="
                            + bGuideHideNextTime);

                    // Worked cases with callEnabled true: guide not hidden, so the first-resume
                    // flag is stored false through the package context and the guide opens; hidden
                    // with shutDown false, so a data warning shows if mobile data is on and
                    // shutDown and firstResume are stored false. Hidden with shutDown true stores
                    // nothing, so the first-resume flag stays true and this block runs again on
                    // the next resume.
                    if (TmodeIntents.callEnabled) {
                        if (!bGuideHideNextTime) {
                            TmodeIntents.saveGuidePreferenceMultiProcess(
                                    other, TmodeIntents.firstResumeKey, false);

                            Intent intent = TmodeIntents.guideIntent(this, true);
                            startActivity(intent);

                        } else if (!TmodeIntents.smsEnabled) {

                            if (DataConnectionUtil.isDataEnabled(this)) {
                                HomeSelector.showDataNetworkWarning(this, "0");
                            }
                            TmodeIntents.saveGuidePreference(this,
                                    TmodeIntents.shutDownKey, false);
                            TmodeIntents.saveGuidePreferenceMultiProcess(this,
                                    TmodeIntents.firstResumeKey, false);

                        }
                    }
                    // RUN THE GUIDE ANIMATION ONCE, AFTER THE GUIDE WAS CLOSED
                    // OR HIDDEN
                    if (!guideShown
                            && (GuidePagerActivity.guideClosed || bGuideHideNextTime)) {
                        // Roaming picks UiThreadRunner, otherwise ActivityAnimationRunnable;
                        // either starts on its own thread and returns at once.
                        if (HomeModeUtils.isRoaming(this)) {
                            runRoamingGuide();

                        } else {
                            runGuideTask();
                        }
                        guideShown = true;
                    }

                    // IF THE VIEW SHOULD BE RESET TO DEFAULT STATE DUE TO
                    // NEW INSTANCE, CLEAR ITS TEXT
                    if (needsRefresh) {
                    	menuManager.clearNumber();
                        needsRefresh = false;
                    }
                    // Guarded so a resume that follows another resume without onPause, such as the
                    // direct onResume calls from the hidden menu items, does not bind a second
                    // connection and overwrite the first.
                    if (serviceConnection == null) {
                        bindEntryService();
                    }
                    // Posts what-code 6, the code deliver uses for Wi-Fi state changes, and
                    // what-code 10, which deliver posts with a Bundle but which here carries
                    // Integer 10, so the handling of 10 can see either type as obj.
                    getHandler()
                            .sendMessage(
                                    getHandler()
                                            .obtainMessage(6));
                    getHandler().sendMessage(
                            getHandler().obtainMessage(10,
                                    Integer.valueOf(10)));
                    // Registered last and unregistered in onPause; the battery receiver is also
                    // unregistered in onStop and onDestroy.
                    VolteIndicator.registerIndicator(this);
                    BatteryLowReceiver.register(this);
                    super.onResume();
                }
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unregisters the battery receiver once more after onPause, then calls the keypad manager's
     * onResume before super.onStop.
     */
    @Override
    protected void onStop() {
        BatteryLowReceiver.unregister(this);
        menuManager.onResume();
        super.onStop();
    }
    


}
