/*
 * Shows one screen of quick device settings (brightness, ring volume, touch vibration, font scale,
 * rotation, Wi-Fi, mobile data or data roaming, GPS, Bluetooth, airplane mode, NFC mode, ringtone
 * and one launcher shortcut) and lets the user change each of them. onCreate binds the views and
 * listeners once. Each onResume reloads the global configuration, pulls every setting into the
 * widgets through refreshAll, then registers a broadcast receiver and content observers that push
 * later system changes back; onPause unregisters them, so those callbacks run only while the
 * screen is in front. Clicks pass through one onClick switch keyed by view id, seek bars through
 * onProgressChanged and onStopTrackingTouch, and confirmations through numbered dialogs built in
 * onCreateDialog. A MessageHandler delivers delayed work to dispatchMessage, and the static fields
 * are shared with other code.
 */
package com.skt.tmode.settings;

import android.app.Activity;
import android.app.ActivityManagerNative;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemVibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ISkyDataConnection;
import com.almero.providers.skysettings.SKYSounds;
import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.callutil.BluetoothController;
import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.callutil.DeviceInfo;
import com.skt.tmode.callutil.LocationSettings;
import com.skt.tmode.callutil.NfcController;
import com.skt.tmode.common.BrightnessSettings;
import com.skt.tmode.common.InputTypePrefs;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.roaming.DataRoamingPopUpDialogActivity;
import com.skt.tmode.simpleaddapp.AddAppListActivity;
import com.skt.tmode.simpleaddapp.AppEntry;
import com.skt.tmode.simpleaddapp.SelectedAppDefaults;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements the click, touch and seek bar listener interfaces for its own widgets,
 * MessageListener so that MessageHandler can call dispatchMessage back on it, and Observer so that
 * an Observable can ask for a data state refresh.
 */
public class SimpleSettingsActivity extends Activity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, MessageListener, Observer {

    /**
     * Set in onCreate to the most recently created instance. isDataNetworkAvailable and
     * isDataRoamingEnabled use it as their Context, so they depend on onCreate having run at least
     * once.
     */
    public static Activity activity = null;

    /**
     * Static copy of the global configuration, shared by all instances. onResume refreshes it,
     * initFontSize reads its fontScale, and onStopTrackingTouch changes fontScale and orientation
     * before pushing it as the persistent configuration.
     */
    final static Configuration sConfiguration = new Configuration();

    /**
     * While true, both NFC arrow buttons leave the mode unchanged but still restart the 500 ms
     * arrow timer. The code shown here only reads it.
     */
    public static boolean nfcSwitchLocked = false;

    /**
     * Created at the end of onCreate; its messages arrive in dispatchMessage. Codes 1, 2 and 4 are
     * handled there.
     */
    MessageHandler handler;

    private CustomFontTextView dialShowTextView;

    private CustomFontTextView dialChangeButton;

    private CustomFontTextView settingLockButton;

    private CustomFontTextView ringtoneDownloadButton;

    private CustomFontTextView ringtoneSettingButton;

    private CustomFontTextView messengerAddButton;

    private CustomFontTextView messengerTitle;

    private ImageView addAppIcon;

    private View settingsButton;

    private CustomFontTextView vibeTitle;

    private CustomFontTextView menuInitialButton;

    private CustomFontTextView allInitialButton;

    private View normalLightLayout;

    private View autoLightLayout;

    private CustomFontTextView rotateOnButton;

    private CustomFontTextView rotateOffButton;

    private ImageView volumeIcon;

    private ImageView vibeIcon;

    private ImageView nfcLeftArrow;

    private ImageView nfcRightArrow;

    private ImageView moreSettingIcon;

    private View helpButton;

    private CustomFontTextView settingBellButton;

    private RingtoneManager ringtoneManager;

    private Uri ringtoneUri;

    private String ringtoneTitle;

    private SeekBar lightSeekBar;

    private SeekBar autoLightSeekBar;

    SeekBar volumeSeekBar;

    private SeekBar vibeSeekBar;

    private SeekBar fontSeekBar;

    private CustomFontTextView dataNetworkName;

    CustomFontTextView wifiOnButton;

    CustomFontTextView wifiOffButton;

    CustomFontTextView dataOnButton;

    CustomFontTextView dataOffButton;

    private CustomFontTextView bluetoothOnButton;

    private CustomFontTextView bluetoothOffButton;

    private CustomFontTextView gpsOnButton;

    private CustomFontTextView gpsOffButton;

    CustomFontTextView airplaneOnButton;

    CustomFontTextView airplaneOffButton;

    private CustomFontTextView fontSizeExample;

    private CustomFontTextView screenSettingButton;

    private View nfcCardLayout;

    private View nfcP2pLayout;

    private View nfcOffLayout;

    /**
     * Launcher activities found by loadAppShortcut; the list is rebuilt each time that method
     * runs.
     */
    private List resolveList;

    private SharedPreferences prefs;

    private View dialShowButton;

    /**
     * Set on every NFC arrow click and cleared by message 4, which is sent 500 ms after the most
     * recent click.
     */
    boolean nfcArrowPressed = false;

    private SystemVibrator vibrator;

    AudioManager audioManager;


    /**
     * Key suffixes for the nine shortcut slots. resetSimpleSettings appends each one to four key
     * prefixes, for example "Select_PackageName" + "CircleState1". The slot "SquareState4" is also
     * the one shown in the messenger title and shortcut icon.
     */
    private String[] shortcutStates = {

            "CircleState1", "CircleState3",

            "CircleState4", "CircleState2",

            "CircleState0", "SquareState1",

            "SquareState2", "SquareState3",

            "SquareState4"

    };

    /**
     * Last NFC mode string applied to the layouts. It can be null when NfcController.getNfcMode
     * returns null, since updateNfcState stores whatever it read.
     */
    private String selectedState = "";

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set true by the Bluetooth On click and false by the Off click, but only when the adapter is
     * not between states.
     */
    private boolean bluetoothSwitching = false;

    WifiManager wifiManager;

    private LocationManager locationManager;

    private NfcController nfcHelper = new NfcController();


    /**
     * Reset to false in onCreate and on both Wi-Fi clicks.
     */
    boolean wifiChanging;

    NfcAdapter nfcAdapter;

    private BroadcastReceiver stateReceiver;

    /**
     * Each observer is built with this activity and a Handler created while the activity object is
     * constructed, so its onChange callbacks are posted to that thread. They are registered in
     * registerSettingObservers and removed in unregisterSettingObservers.
     */
    private ContentObserver brightnessObserver = new BrightnessObserver(this,
            new Handler());

    private ContentObserver fontObserver = new FontScaleObserver(this,
            new Handler());

    private ContentObserver rotationObserver = new RotationObserver(this,
            new Handler());

    private ContentObserver vibeObserver = new VibrationObserver(this, new Handler());

    private ContentObserver dataObserver = new DataStateObserver(this,
            new Handler());

    private ContentObserver roamingObserver = new RoamingObserver(
            this, new Handler());

    /**
     * Cached SIM presence from initDataState; the data On and Off clicks check it. It is refreshed
     * only when refreshAll runs.
     */
    private boolean simReady;

    /**
     * True after a touch on the vibration bar and reset to false in onResume. Only while it is
     * true does onProgressChanged give a test vibration.
     */
    private boolean vibrateEnabled;

    /**
     * Set by each touch event on the volume bar and cleared by the next volume progress change,
     * letting onProgressChanged tell changes that follow a touch apart from programmatic ones.
     */
    private boolean volumeTouched;

    /**
     * Last toast shown by showToast, kept so that it can be cancelled when the next one appears.
     */
    private Toast toast;

    /**
     * Loads the touch vibration level into its bar. It runs from refreshAll during each onResume,
     * and it also fetches the vibrator that onProgressChanged needs.
     */
    final void initVibration() {

        this.vibrator = ((SystemVibrator) getSystemService(Context.VIBRATOR_SERVICE));

        try {

            // A missing "touch_vibration_level" setting gives 7. setMax(10) in setListeners has
            // already run, so larger values are clamped by the SeekBar. If the progress changes,
            // onProgressChanged runs and writes the value back to both vibration settings;
            // vibrateEnabled is false at that point, so no test vibration happens.
            this.vibeSeekBar.setProgress(Settings.System.getInt(
                    getContentResolver(), "touch_vibration_level", 7));

        } catch (Exception e) {

            e.printStackTrace();

        }

        // The icon follows the bar's progress rather than the raw setting, so it matches after
        // clamping.
        updateVibrationIcon(this.vibeSeekBar.getProgress());

    }

    /**
     * Loads whichever brightness value belongs to the current mode into its own bar. Both
     * setProgress calls reach onProgressChanged with fromUser false, so nothing is written back.
     */
    final void initBrightness() {

        try {

            if (SettingsHelper.isAutoBrightnessEnabled(this)) {

                // The adjustment lies in -1..1 and is mapped to 0..254 as (adj + 1) * 127: for
                // example -1 gives 0, 0 gives 127 and 0.5 gives 190 after truncation. A missing
                // setting throws SettingNotFoundException, which is caught below and leaves the
                // bar unchanged.
                int autoLightProgress = (int) ((Settings.System
                        .getFloat(getContentResolver(),
                                "screen_auto_brightness_adj") + 1.0F) * 127.0F);

                this.autoLightSeekBar.setProgress(autoLightProgress);

            } else {

                // The raw 0..255 value is shifted down by a per-device offset that matches the
                // maxima set in setListeners (255 - 6 = 249, 255 - 10 = 245). For example, a raw
                // 100 becomes 94 or 90. Negative results are clamped to 0 by the SeekBar.
                int normalLightProgress = Settings.System.getInt(
                        getContentResolver(), "screen_brightness");

                // The brightness range offset depends on the device model
                if (DeviceInfo.isDevice(50333824)) {

                    normalLightProgress -= 6;

                } else if (DeviceInfo.isDevice(50333840)) {

                    normalLightProgress -= 10;

                } else {

                    normalLightProgress -= 10;

                }

                this.lightSeekBar.setProgress(normalLightProgress);

            }

        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();

        }

    }

    /**
     * Swaps between the manual and the automatic brightness bar so that exactly one is visible.
     * Nothing happens unless entry mode is on, and a missing mode setting leaves both layouts as
     * they are.
     */
    final void updateBrightnessMode() {

        if (HomeModeUtils.isEntryModeOn(this)) {

            try {

                int value = Settings.System.getInt(getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE);

                if (value == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                    this.normalLightLayout.setVisibility(View.GONE);

                    this.autoLightLayout.setVisibility(View.VISIBLE);

                } else {

                    this.normalLightLayout.setVisibility(View.VISIBLE);

                    this.autoLightLayout.setVisibility(View.GONE);

                }

            } catch (Settings.SettingNotFoundException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Shows the stored name of the app in slot SquareState4, or the fixed placeholder text when
     * none is stored. It reads the prefs field, so it needs onCreate to have run.
     */
    private void updateMessengerTitle() {

        messengerTitle.setText(prefs.getString("Select_ApplicationNameSquareState4", "없음"));

    }

    private void updateDialShow() {

        // Uses a different preferences file from the prefs field; this local variable hides the
        // field inside the method.
        SharedPreferences prefs = getSharedPreferences(
                "SharedKeyDialMain", Context.MODE_PRIVATE);

        // If the flag was never saved it counts as true, so the abbreviated numbers show as
        // visible. The text is derived from the button's selected state so that the two cannot
        // drift apart.
        dialShowButton.setSelected(prefs.getBoolean("IsDialShow", true));

        updateDialShowText(dialShowButton.isSelected());

    }

    /**
     * Reads the system NFC mode and shows the matching layout. A null or unknown mode changes no
     * layout but is still stored as the selected state.
     */
    final void updateNfcState() {

        String nfcState = NfcController.getNfcMode(this);

        if ((nfcState != null) && (nfcState.equals("nfc_p2p"))) {

            this.nfcP2pLayout.setVisibility(View.VISIBLE);

            this.nfcCardLayout.setVisibility(View.GONE);

            this.nfcOffLayout.setVisibility(View.GONE);

        } else if (nfcState != null && nfcState.equals("nfc_card")) {

            this.nfcP2pLayout.setVisibility(View.GONE);

            this.nfcCardLayout.setVisibility(View.VISIBLE);

            this.nfcOffLayout.setVisibility(View.GONE);

        } else if (nfcState != null && nfcState.equals("nfc_off")) {

            this.nfcP2pLayout.setVisibility(View.GONE);

            this.nfcCardLayout.setVisibility(View.GONE);

            this.nfcOffLayout.setVisibility(View.VISIBLE);

        }

        this.setSelectedState(nfcState);

    }

    /**
     * The SIM check is done once per refreshAll, and the data buttons rely on the cached value
     * until the next onResume.
     */
    private void initDataState() {

        this.setSimReady(TmodeIntents.isSimPresent(this));

        this.isSimReady();

    }

    /**
     * Clears the four stored values of every shortcut slot, restores default app names through
     * SelectedAppDefaults and returns to the main screen.
     */
    final void resetSimpleSettings() {

        SharedPreferences.Editor editor;

        SharedPreferences prefs = getSharedPreferences("SelectedPackageInfo",

                Context.MODE_PRIVATE);

        editor = prefs.edit();

        // For each suffix, the removals are committed synchronously before setDefaultAppNames
        // runs, so the defaults are written after the old keys are gone. The key prefixes must
        // match, spelling included, the keys written elsewhere.
        for (String s : shortcutStates) {

            editor = prefs.edit();

            editor.remove("Select_PackageName" + s);

            editor.remove("Select_ActiviyName" + s);

            editor.remove("Select_ApplicationName" + s);

            editor.remove("Select_SelectedIconiNum" + s);

            editor.commit();

            // Uses the application context exposed by TmodeMainActivity instead of this activity.
            SelectedAppDefaults selectedAppDefaults = new SelectedAppDefaults(
                    TmodeMainActivity.getAppContext());

            selectedAppDefaults.setDefaultAppNames();

        }

        // With FLAG_ACTIVITY_CLEAR_TOP, an existing TmodeMainActivity in the task is brought
        // forward and the activities above it, including this one, are finished.
        Intent intent = new Intent(this, TmodeMainActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

    }

    /**
     * True only when airplane mode is off, mobile data is enabled and a SIM is present; any one
     * failing check gives false. It uses the static activity as its Context.
     */
    final boolean isDataNetworkAvailable() {

        if (TmodeIntents.isAirplaneModeOn(activity)
                || !DataConnectionUtil.isDataEnabled(activity)
                || !TmodeIntents.isSimPresent(activity)) {

            return false;

        }

        return true;

    }

    /**
     * True only when airplane mode is off and "data_roaming" in Settings.System equals 1; a
     * missing value counts as 0, so it gives false.
     */
    final boolean isDataRoamingEnabled() {

        if (TmodeIntents.isAirplaneModeOn(activity)
                || Settings.System.getInt(getContentResolver(),
                "data_roaming", 0) != 1) {

            return false;

        }

        return true;

    }

    /**
     * A volume of 0 shows the muted icon and any other level shows the normal one.
     */
    private void updateVolumeIcon(int progress) {

        if (progress == 0) {

            this.volumeIcon.setImageResource(R.drawable.settings_icon_vol01_off);

        } else {

            this.volumeIcon.setImageResource(R.drawable.settings_icon_vol01);

        }

    }

    /**
     * A level of 0 shows the vibration-off icon and any other level shows the normal one.
     */
    private void updateVibrationIcon(int progress) {

        if (progress == 0) {

            this.vibeIcon.setImageResource(R.drawable.settings_icon_vib01_off);

        } else {

            this.vibeIcon.setImageResource(R.drawable.settings_icon_vib01);

        }

    }

    // Copies the current global configuration, read from IActivityManager via reflection, into config.
    static void refreshConfiguration(Configuration config) {

        // Any failure (class not found, method missing, invocation error) is logged and leaves
        // config unchanged, so the previous values stay in use.
        try {

            Class<?> activityManagerClass = Class.forName("android.app.ActivityManagerNative");

            Class<?> iActivityManagerClass = Class.forName("android.app.IActivityManager");

            // getDefault is static, so the class passed as the invocation target is ignored; the
            // result is cast to the IActivityManager interface so that its getConfiguration can be
            // invoked.
            Object obj = iActivityManagerClass.cast(activityManagerClass.getMethod(

                    "getDefault", (Class[]) null).invoke(activityManagerClass,

                    (Object[]) null));

            Method method = iActivityManagerClass.getDeclaredMethod("getConfiguration");

            method.setAccessible(true);

            Configuration newConfig = (Configuration) method.invoke(obj);

            Log.d("SimpleSettingsActivity",

                    "updateConfiguration getConfiguration.invoke Configuration=" + newConfig);

            // updateFrom copies only the fields that differ, so fields left undefined in newConfig
            // keep their current values in config.
            config.updateFrom(newConfig);

        } catch (Exception e) {

            Log.e("SimpleSettingsActivity", "updateConfiguration error=" + e);

        }

    }

    /**
     * Picks the visible or the hidden label text according to the flag passed in.
     */
    private void updateDialShowText(boolean visible) {

        if (visible) {

            dialShowTextView.setText(R.string.abbreviated_number_visible);

        } else {

            dialShowTextView.setText(R.string.abbreviated_number_invisible);

        }

    }

    /**
     * Binds every widget field, so it must run after setContentView and before setListeners,
     * loadAppShortcut and refreshAll, which all dereference these fields.
     */
    private void findViews() {

        lightSeekBar = (SeekBar) this.findViewById(R.id.light_seekBar);

        autoLightSeekBar = (SeekBar) this.findViewById(R.id.light_seekBar2);

        normalLightLayout = this
                .findViewById(R.id.simple_light_seekbar_Nomal_layout);

        autoLightLayout = this
                .findViewById(R.id.simple_light_seekbar_auto_layout);

        volumeSeekBar = (SeekBar) this.findViewById(R.id.volume_seekBar);

        vibeSeekBar = (SeekBar) this.findViewById(R.id.vibe_seekBar);

        fontSeekBar = (SeekBar) this.findViewById(R.id.txtsz_seekBar);

        settingBellButton = (CustomFontTextView) this.findViewById(R.id.btn_simple_settingBell);

        bluetoothOnButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_bluetooth_On);

        bluetoothOffButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_bluetooth_Off);

        dataOnButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_DataNetwork_On);

        dataOffButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_DataNetwork_Off);

        gpsOnButton = (CustomFontTextView) this.findViewById(R.id.btn_simple_GPS_On);

        gpsOffButton = (CustomFontTextView) this.findViewById(R.id.btn_simple_GPS_Off);

        wifiOnButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_Wifi_On);

        wifiOffButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_Wifi_Off);

        moreSettingIcon = (ImageView) this
                .findViewById(R.id.btn_simple_moreSetting);

        helpButton = this
                .findViewById(R.id.btn_simple_help);

        rotateOnButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_RotateOn);

        rotateOffButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_RotateOff);

        airplaneOnButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_airplane_On);

        airplaneOffButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_airplane_Off);

        vibeTitle = (CustomFontTextView) this
                .findViewById(R.id.simple_vibe_title);

        nfcLeftArrow = (ImageView) this
                .findViewById(R.id.btn_simple_Nfc_Leftarrow);

        nfcRightArrow = (ImageView) this
                .findViewById(R.id.btn_simple_Nfc_Rightarrow);

        settingLockButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_settingLock);

        messengerAddButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_messenger_add);

        messengerTitle = (CustomFontTextView) this
                .findViewById(R.id.simple_messenger_title);

        addAppIcon = (ImageView) this
                .findViewById(R.id.simple_setting_add_app_icon);

        ringtoneSettingButton = (CustomFontTextView) this
                .findViewById(R.id.simple_ringtonebtnsetting);

        ringtoneDownloadButton = (CustomFontTextView) this
                .findViewById(R.id.simple_ringtonebtndownload);

        screenSettingButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_setting_screen);

        fontSizeExample = (CustomFontTextView) this
                .findViewById(R.id.simple_txtsz_ex_size);

        nfcCardLayout = this.findViewById(R.id.simple_nfc01);

        nfcP2pLayout = this.findViewById(R.id.simple_nfc02);

        nfcOffLayout = this.findViewById(R.id.simple_nfc03);

        settingsButton = this.findViewById(R.id.simple_settings);

        // The card layout starts visible; updateNfcState in onResume later shows the layout for
        // the real mode.
        nfcCardLayout.setVisibility(View.VISIBLE);

        volumeIcon = (ImageView) this.findViewById(R.id.img_simple_settingVolumLow);

        vibeIcon = (ImageView) this.findViewById(R.id.img_simple_settingVibLow);

        dialShowButton = this.findViewById(R.id.btn_simple_setting_dialshow);

        dialShowTextView = (CustomFontTextView) this.findViewById(R.id.btn_simple_setting_dialshow_text);

        dialChangeButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_setting_dialchange);

        menuInitialButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_menu_setting_initial);

        dataNetworkName = (CustomFontTextView) this
                .findViewById(R.id.txt_simple_DataNetwork_name);

        // The data row title is chosen only here, from the roaming state at creation time.
        // updateDataNetworkState checks roaming again each time it runs.
        if (HomeModeUtils.isRoaming(this)) {

            dataNetworkName.setText("데이터 로밍");

        } else {

            dataNetworkName.setText("데이터 네트워크");

        }

        allInitialButton = (CustomFontTextView) this
                .findViewById(R.id.btn_simple_setting_all_initial);

    }

    /**
     * The receiver is built once per activity; it is registered in onResume and unregistered in
     * onPause.
     */
    private void createStateReceiver() {

        stateReceiver = new SettingsBroadcastReceiver(this);
    }

    private void registerStateReceiver() {

        // Covers connectivity, Wi-Fi, airplane mode, Bluetooth, location providers, configuration
        // and locale, rotation, NFC adapter, volume, ringer mode and one custom action.
        // SettingsBroadcastReceiver receives all of them.
        IntentFilter networkChanged = new IntentFilter();

        networkChanged.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkChanged.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        networkChanged.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        networkChanged.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        networkChanged.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        networkChanged.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        networkChanged.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);

        networkChanged.addAction(Intent.ACTION_CONFIGURATION_CHANGED);

        networkChanged.addAction(Intent.ACTION_LOCALE_CHANGED);

        networkChanged.addAction("com.android.settings.rotation.CHANGED");

        networkChanged.addAction("android.nfc.action.ADAPTER_STATE_CHANGED");

        networkChanged.addAction("android.media.VOLUME_CHANGED_ACTION");

        networkChanged.addAction("com.skt.intent.action.ALWAYS_ON");

        networkChanged.addAction("android.media.RINGER_MODE_CHANGED");

        // Must stay paired with unregisterStateReceiver in onPause; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        registerReceiver(stateReceiver, networkChanged);

    }

    private void unregisterStateReceiver() {

        unregisterReceiver(stateReceiver);

    }

    /**
     * Attaches this activity as the listener of every control and sets the ranges of the
     * brightness and vibration bars.
     */
    private void setListeners() {

        findViewById(R.id.btn_set_default_mode).setOnClickListener(this);

        this.lightSeekBar.setOnSeekBarChangeListener(this);

        // The maximum matches the offset subtracted in initBrightness, so the top of the bar
        // corresponds to the maximum raw brightness of 255.
        if (DeviceInfo.isDevice(50333824)) {

            this.lightSeekBar.setMax(249);

        } else if (DeviceInfo.isDevice(50333840)) {

            this.lightSeekBar.setMax(245);

        } else {

            this.lightSeekBar.setMax(245);

        }

        this.autoLightSeekBar.setOnSeekBarChangeListener(this);

        this.volumeSeekBar.setOnSeekBarChangeListener(this);

        // The touch listeners on the volume and vibration bars set the flags that
        // onProgressChanged consumes.
        this.volumeSeekBar.setOnTouchListener(this);

        this.vibeSeekBar.setOnSeekBarChangeListener(this);

        this.vibeSeekBar.setOnTouchListener(this);

        // Levels run from 0 to 10; onProgressChanged turns a level into a test vibration of level
        // * 8 ms.
        this.vibeSeekBar.setMax(10);

        this.fontSeekBar.setOnSeekBarChangeListener(this);

        this.settingBellButton.setOnClickListener(this);

        this.bluetoothOnButton.setOnClickListener(this);

        this.bluetoothOffButton.setOnClickListener(this);

        this.dataOnButton.setOnClickListener(this);

        this.dataOffButton.setOnClickListener(this);

        this.gpsOnButton.setOnClickListener(this);

        this.gpsOffButton.setOnClickListener(this);

        this.wifiOnButton.setOnClickListener(this);

        this.wifiOffButton.setOnClickListener(this);

        this.moreSettingIcon.setOnClickListener(this);

        this.helpButton.setOnClickListener(this);

        this.rotateOnButton.setOnClickListener(this);

        this.rotateOffButton.setOnClickListener(this);

        this.airplaneOnButton.setOnClickListener(this);

        this.airplaneOffButton.setOnClickListener(this);

        this.nfcLeftArrow.setOnClickListener(this);

        this.nfcRightArrow.setOnClickListener(this);

        this.settingLockButton.setOnClickListener(this);

        this.settingsButton.setOnClickListener(this);

        // The settings area also gets a touch listener: onTouch highlights the more-setting icon
        // during ACTION_MOVE and consumes those events.
        this.settingsButton.setOnTouchListener(this);

        this.messengerAddButton.setOnClickListener(this);

        this.ringtoneSettingButton.setOnClickListener(this);

        this.ringtoneDownloadButton.setOnClickListener(this);

        this.screenSettingButton.setOnClickListener(this);

        this.dialShowButton.setOnClickListener(this);

        this.dialChangeButton.setOnClickListener(this);

        this.menuInitialButton.setOnClickListener(this);

        findViewById(R.id.btn_simple_input_type_change).setOnClickListener(this);

        this.allInitialButton.setOnClickListener(this);
    }

    /**
     * A safety lock mode of "1" asks for confirmation first; any other value, including null,
     * opens lock screen settings directly. A RuntimeException from either step, such as a missing
     * activity, is only logged.
     */
    private void handleSafetyLock() {

        try {

            if ("1".equals(SettingsHelper.getSafetyLockMode(getApplicationContext()))) {

                showSafetyLockDialog();

            } else {

                startActivity(TmodeIntents.lockScreenSettingsIntent());

            }

        } catch (RuntimeException ex) {

            ex.printStackTrace();

        }

    }

    private void showSafetyLockDialog() {

        DialogBuilder safetyLockDialog = new DialogBuilder(this);

        safetyLockDialog.setTitle(R.string.release_safetylock_dialog_title);

        safetyLockDialog.setMessage(R.string.release_safetylock_dialog_message);

        // OK goes in the negative slot with SafetyLockResetClickListener and Cancel in the
        // positive slot with CancelClickListener, the same slot order that onCreateDialog uses.
        safetyLockDialog.setNegativeButton(android.R.string.ok, new SafetyLockResetClickListener(this));

        safetyLockDialog.setPositiveButton(android.R.string.cancel, new CancelClickListener(this));

        safetyLockDialog.buildDialog().show();

    }

    /**
     * Finds the launcher app whose label equals the stored SquareState4 name and shows its icon.
     * It runs only from onCreate, so a slot changed later shows up once the activity is created
     * again.
     */
    private void loadAppShortcut() {

        Intent default_main = new Intent(Intent.ACTION_MAIN, null);

        default_main.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pm = getPackageManager();

        // Flag 0 means every activity with ACTION_MAIN and CATEGORY_LAUNCHER is listed.
        resolveList = pm.queryIntentActivities(default_main, 0);

        Iterator shortcutname = resolveList.iterator();


        SharedPreferences prefs = getSharedPreferences("SelectedPackageInfo",

                Context.MODE_PRIVATE);


        while (shortcutname.hasNext()) {

            ResolveInfo ri = (ResolveInfo) shortcutname.next();

            AppEntry info = new AppEntry(ri);

            // If several apps share the label, the last match wins; with no match, the layout's
            // icon stays.
            if (info.resolveInfo.loadLabel(pm).equals(prefs.getString("Select_ApplicationNameSquareState4", ""))) {

                addAppIcon.setImageDrawable(info.resolveInfo.loadIcon(pm));

            }

        }

    }

    /**
     * Registration happens after refreshAll in onResume, so the writes that refreshAll's
     * setProgress calls cause do not come back as observer callbacks. The true argument also
     * reports changes to descendant URIs.
     */
    private void registerSettingObservers() {

        // The three brightness keys share one observer, so a change of value, adjustment or mode
        // reaches the same callback.
        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("screen_brightness"), true,

                brightnessObserver);

        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("screen_auto_brightness_adj"), true,

                brightnessObserver);

        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("screen_brightness_mode"), true,

                brightnessObserver);

        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("font_scale"), true, fontObserver);

        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("accelerometer_rotation"), true,

                rotationObserver);

        getContentResolver().registerContentObserver(

                Settings.System.getUriFor("touch_vibration_level"), true,

                vibeObserver);

        // Data roaming is watched in Settings.Global.
        getContentResolver().registerContentObserver(

                Settings.Global.getUriFor("data_roaming"), true, roamingObserver);

    }

    /**
     * Called from onPause so that no observer runs while the activity is not in front.
     */
    private void unregisterSettingObservers() {

        getContentResolver().unregisterContentObserver(brightnessObserver);

        getContentResolver().unregisterContentObserver(fontObserver);

        getContentResolver().unregisterContentObserver(rotationObserver);

        getContentResolver().unregisterContentObserver(vibeObserver);

        getContentResolver().unregisterContentObserver(dataObserver);

        getContentResolver().unregisterContentObserver(roamingObserver);

    }

    /**
     * Reloads every control from system state. onResume calls it after refreshConfiguration, so
     * initFontSize sees the current font scale, and before the receiver and observers are
     * registered.
     */
    private void refreshAll() {

        initRingtone();

        initVolume();

        updateMessengerTitle();

        initFontSize();

        // initVibration and initVolume may write their settings back through onProgressChanged,
        // which happens before any observer listens.
        initVibration();

        initBrightness();

        updateDialShow();

        refreshRotationState();

        updateWifiState();

        updateGpsState();

        updateBluetoothState();

        updateAirplaneState();

        updateDataNetworkState();

        updateNfcState();

        updateInputType();

        // Runs after initBrightness, so the bar that becomes visible already holds its loaded
        // value.
        updateBrightnessMode();

        // Comes last; until it runs, the data buttons see the SIM state from the previous refresh.
        initDataState();

    }


    /**
     * Shows the input type row with its current label, or hides the row when the feature flag is
     * off.
     */
    private void updateInputType() {
        if(!FeatureFlags.enabled) {
            findViewById(R.id.simple_input_type).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.simple_input_type).setVisibility(View.VISIBLE);
        TextView inputTypeTextView = (TextView) findViewById(R.id.simple_input_type_text);
        inputTypeTextView.setText(InputTypePrefs.getInputTypeLabel(this));
    }

    private void initRingtone() {

        this.ringtoneManager = new RingtoneManager(this);

        // The current default ringtone for TYPE_RINGTONE; its title is stored so that
        // onActivityResult can fall back to it.
        this.ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);

        this.ringtoneTitle = RingtoneManager.getRingtone(this, ringtoneUri).getTitle(this);

        // The ringtone title is displayed in the view stored as vibeTitle.
        this.vibeTitle.setText(ringtoneTitle);

    }

    /**
     * Loads the ring stream volume into the bar and refreshes the icon.
     */
    private void initVolume() {

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // If the value differs from the bar's progress, setProgress reaches onProgressChanged
        // without a touch, so the ringer mode logic runs there and the volume goes through
        // setVolumeWithoutUi. For example, a stored ring volume of 5 sets the ringer mode to
        // normal.
        volumeSeekBar.setProgress(audioManager
                .getStreamVolume(AudioManager.STREAM_RING));

        updateVolumeIcon(volumeSeekBar.getProgress());

    }

    /**
     * In entry mode, moves the font bar to the index of the current font scale and sizes the
     * sample text; otherwise nothing changes.
     */
    final void initFontSize() {

        if (HomeModeUtils.isEntryModeOn(this)) {

            for (int index = 0; index < SettingsConstants.brightnessLevels.length; index++) {

                // Floats are compared with exact equality; if no level matches, the bar keeps its
                // previous position. The sample text is still resized from the scale itself.
                if (sConfiguration.fontScale == SettingsConstants.brightnessLevels[index]) {

                    this.fontSeekBar.setProgress(index);

                }

            }

            // A scale of 1.0 gives a 35 px sample, and 1.15 gives 40.25 px.
            float fontSize = sConfiguration.fontScale * 35.0F;

            this.fontSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        } else {

            return;

        }

    }

    /**
     * A missing accelerometer_rotation setting counts as off; the toggle pair is then set to
     * match.
     */
    public void refreshRotationState() {

        boolean rotationState = false;

        try

        {

            rotationState = Settings.System.getInt(getContentResolver(),

                    Settings.System.ACCELEROMETER_ROTATION) == 1;

        } catch (Settings.SettingNotFoundException e)

        {

            e.printStackTrace();

        }

        SettingsHelper.updateToggleState(rotationState, this.rotateOnButton, this.rotateOffButton);


    }

    /**
     * The message codes are checked independently: 1 opens Wi-Fi settings as a new task, 2
     * re-reads the data state, and 4 ends the NFC arrow window.
     */
    @Override
    public void dispatchMessage(Message msg) {

        if (msg.what == 1)
        {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }

        if (msg.what == 2)
        {
            updateDataNetworkState();
        }

        if (msg.what == 4)
        {
            nfcArrowPressed = false;

        }

    }

    public void setSelectedState(String selectedState) {

        this.selectedState = selectedState;

    }

    /**
     * Shows the P2P layout and records the state. Only a click (fromClick true) applies the mode
     * through NfcController and shows the explaining toast, so a display refresh can call it
     * without changing the system.
     */
    public void setNfcP2pMode(boolean fromClick) {

        nfcP2pLayout.setVisibility(View.VISIBLE);

        nfcCardLayout.setVisibility(View.GONE);

        nfcOffLayout.setVisibility(View.GONE);

        setSelectedState("nfc_p2p");

        if (fromClick) {

            nfcHelper.applyNfcMode(this, "nfc_p2p");

            showToast("다른 NFC/Wi-Fi 다이렉트 지원기기와 컨텐츠 전송 및 NFC 태그 읽기쓰기가 가능합니다.");
        }

    }

    /**
     * Only in entry mode. A state of enabling counts as on so that the toggle does not flip back
     * while Wi-Fi is starting.
     */
    public void updateWifiState() {

        if (HomeModeUtils.isEntryModeOn(this)) {

            wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

            int state = wifiManager.getWifiState();

            // Wi-Fi that is still turning on already shows as on.
            SettingsHelper.updateToggleState(state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING, this.wifiOnButton, this.wifiOffButton);
        }

    }

    /**
     * Cancelling the previous toast first makes repeated messages replace each other instead of
     * queueing.
     */
    public void showToast(String text) {

        if (toast != null) {

            toast.cancel();

        }

        toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);

        toast.show();

    }

    /**
     * Shows the off layout and records the state; a click also applies the mode and shows the
     * notice.
     */
    public void setNfcOffMode(boolean fromClick) {

        nfcOffLayout.setVisibility(View.VISIBLE);

        nfcP2pLayout.setVisibility(View.GONE);

        nfcCardLayout.setVisibility(View.GONE);

        setSelectedState("nfc_off");

        if (fromClick) {

            nfcHelper.applyNfcMode(this, "nfc_off");

            showToast("NFC 이용을 차단합니다.");
        }

    }

    /**
     * Unlike the Wi-Fi and Bluetooth refreshes, this one runs even when entry mode is off.
     */
    public void updateGpsState() {

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        SettingsHelper.updateToggleState(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER), this.gpsOnButton, this.gpsOffButton);


    }

    /**
     * Shows the card layout and records the state; a click also applies card mode and shows the
     * notice.
     */
    public void setNfcCardMode(boolean fromClick) {

        nfcCardLayout.setVisibility(View.VISIBLE);

        nfcP2pLayout.setVisibility(View.GONE);

        nfcOffLayout.setVisibility(View.GONE);

        this.setSelectedState("nfc_card");

        if (fromClick) {

            nfcHelper.applyNfcMode(this, "nfc_card");

            showToast("교통/신용카드 결제 사용 가능한 NFC 카드모드로 전환됩니다.");

        }

    }

    public void updateBluetoothState() {

        if (HomeModeUtils.isEntryModeOn(this)) {

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            // STATE_TURNING_ON counts as on, matching the optimistic toggle that the On click
            // sets.
            boolean bluetoothValue = adapter.isEnabled()
                    || adapter.getState() == BluetoothAdapter.STATE_TURNING_ON;

            SettingsHelper.updateToggleState(bluetoothValue, this.bluetoothOnButton, this.bluetoothOffButton);


        }

    }

    public void setVibrateEnabled(boolean enabled) {

        this.vibrateEnabled = enabled;

    }

    public void setVolumeTouched(boolean touched) {

        this.volumeTouched = touched;

    }

    /**
     * Reads Settings.Global AIRPLANE_MODE_ON, where a missing value counts as off, updates the
     * toggle pair and returns the value it read.
     */
    public boolean updateAirplaneState() {

        int airplaneMode = 0;

        boolean isAirplaneModeOn = false;

        try {

            airplaneMode = Settings.Global.getInt(getContentResolver(),

                    Settings.Global.AIRPLANE_MODE_ON);

        } catch (Settings.SettingNotFoundException e) {

            e.printStackTrace();

        }

        if (airplaneMode == 1) {

            isAirplaneModeOn = true;

        }

        SettingsHelper.updateToggleState(isAirplaneModeOn, this.airplaneOnButton, this.airplaneOffButton);


        return isAirplaneModeOn;

    }


    public void updateDataNetworkState() {

        boolean isDataEnabled = false;

        // While roaming, the toggle shows data roaming as reported by the ISkyDataConnection
        // service; otherwise it shows the mobile_data global setting.
        if (HomeModeUtils.isRoaming(this)) {

            ISkyDataConnection dataConnection = ISkyDataConnection.Stub.

                    asInterface(ServiceManager.getService("iskydataconnection"));

            try {

                // A RemoteException skips the toggle update, so the buttons keep their previous
                // state.
                isDataEnabled = dataConnection.getDataRoamingEnabled();

                SettingsHelper.updateToggleState(isDataEnabled, this.dataOnButton, this.dataOffButton);


            } catch (RemoteException e) {

                e.printStackTrace();

            }

        } else {

            // A missing mobile_data value is logged and counts as off; unlike the roaming branch,
            // the toggle is still updated.
            try {

                int mobileData = Settings.Global.getInt(getContentResolver(),

                        "mobile_data");

                if (mobileData == 1) {

                    isDataEnabled = true;

                }

            } catch (Settings.SettingNotFoundException e) {

                Log.e("SimpleSettingsActivity", "There is not Settings.Global.MOBILE_DATA in Global Setting DB.");

                e.printStackTrace();

            }

            SettingsHelper.updateToggleState(isDataEnabled, this.dataOnButton, this.dataOffButton);


        }

    }

    public void setSimReady(boolean isSimReady) {

        this.simReady = isSimReady;

    }

    public boolean isVibrateEnabled() {

        return this.vibrateEnabled;

    }

    public boolean isVolumeTouched() {

        return this.volumeTouched;

    }

    public boolean isSimReady() {

        return this.simReady;

    }

    /**
     * Returns the TelephonyManager call state; the airplane On click compares it with
     * CALL_STATE_OFFHOOK.
     */
    public int getCallState() {

        TelephonyManager telmgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        telmgr.getCallState();

        return telmgr.getCallState();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,

                                    Intent intent) {

        switch (requestCode)

        {

            // Request code 1001 is the ringtone picker started by the bell button.
            // SettingsHelper.applyPickedRingtone gets the result intent and the previous title and
            // returns the text to show.
            case 1001:

                vibeTitle.setText(SettingsHelper.applyPickedRingtone(intent,

                        ringtoneManager, getBaseContext(), ringtoneTitle));

                // Re-enables the bell button that the click disabled, so another picker can be
                // opened.
                this.settingBellButton.setEnabled(true);

                break;

            default:

                break;

        }

    }

    @Override
    public void onClick(View v) {

        // Every click gives touch feedback through KeypadManager before the switch on the view id.
        KeypadManager.vibrateOnTouch();

        switch (v.getId()) {

            case R.id.btn_set_default_mode:

                this.startActivity(TmodeIntents.simpleModeSettingsIntent());

                break;

            case R.id.btn_simple_help:

                this.startActivity(TmodeIntents.guideIntent(this, false));

                break;

            case R.id.btn_simple_settingBell:

                // Disabled until onActivityResult runs, so a second tap cannot open a second
                // picker.
                this.settingBellButton.setEnabled(false);

                this.startActivityForResult(

                        SettingsHelper.createRingtonePickerIntent(this),

                        1001);

                break;

            case R.id.simple_ringtonebtnsetting:

                this.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));

                break;

            case R.id.simple_ringtonebtndownload:

                // Launches a fixed external app by explicit component. If it is not installed,
                // startActivity throws and the catch handles that case.
                try {

                    Intent intent = new Intent(Intent.ACTION_MAIN);

                    intent.setComponent(new ComponentName(

                            "com.schunid.realnetworks.tstore",

                            "com.schunid.realnetworks.tstore.Act_Intro"));

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    startActivity(intent);

                } catch (Exception e) {

                    // While roaming, only a notice is shown; otherwise a product view intent with
                    // a fixed id is started along with a toast.
                    if (HomeModeUtils.isRoaming(this)) {

                        TmodeIntents.showToast(this,

                                "T벨링(이)가 설치되어 있지 않습니다. 해외 로밍 상태에서는 해당 앱에 대한 다운로드 기능이 지원되지 않습니다.");

                    } else {

                        this.startActivity(TmodeIntents.createProductViewIntent(this, "OA00055120"));

                        TmodeIntents.showToast(this,

                                "T벨링을 다운로드 하기 위해 Tstore 로 이동합니다.");

                    }

                }

                break;

            case R.id.btn_simple_RotateOn:

                // The toggle is updated directly after writing the setting instead of waiting for
                // rotationObserver.
                SettingsHelper.setAutoRotation(true, getContentResolver());

                SettingsHelper.updateToggleState(true, this.rotateOnButton, this.rotateOffButton);


                break;

            case R.id.btn_simple_RotateOff:

                SettingsHelper.setAutoRotation(false, getContentResolver());

                SettingsHelper.updateToggleState(false, this.rotateOnButton, this.rotateOffButton);


                break;

            case R.id.btn_simple_settingLock:

                handleSafetyLock();

                break;

            case R.id.btn_simple_setting_screen:

                Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                startActivity(intent);

                break;

            case R.id.btn_simple_DataNetwork_On:

                // Turning data on requires a cached SIM and airplane mode off, and acts only when
                // the Off button is selected, so tapping an On that is already selected does
                // nothing. Roaming opens DataRoamingPopUpDialogActivity; otherwise dialog 1006
                // asks for confirmation. The click itself changes no setting.
                if (this.isSimReady()) {

                    if (SettingsHelper.isAirplaneModeOn(this)) {

                        this.showToast("데이터 서비스를 사용하려면 비행기 모드를 끄세요.");

                        break;

                    }

                    if (this.dataOffButton.isSelected()) {

                        if (HomeModeUtils.isRoaming(this)) {

                            startActivity(new Intent(this, DataRoamingPopUpDialogActivity.class));

                        } else {

                            this.showDialog(1006);

                        }

                    }

                } else {

                    this.showToast("USIM이 없습니다.");

                }

                break;

            case R.id.btn_simple_DataNetwork_Off:

                // Mirrors the On case: it needs a cached SIM and the On button selected, then
                // opens the roaming activity or dialog 1007. Airplane mode is not checked here.
                if (this.isSimReady()) {

                    if (this.dataOnButton.isSelected()) {

                        if (HomeModeUtils.isRoaming(this)) {

                            startActivity(new Intent(this, DataRoamingPopUpDialogActivity.class));

                        } else {

                            this.showDialog(1007);

                        }

                    }

                } else {

                    this.showToast("USIM이 없습니다.");

                }

                break;

            case R.id.btn_simple_Wifi_On: {

                // The toggle is shown as on straight away; the Wi-Fi broadcasts received later
                // through stateReceiver can correct it.
                this.wifiChanging = false;

                SettingsHelper.setWifiState(getBaseContext(), true);

                SettingsHelper.updateToggleState(true, this.wifiOnButton, this.wifiOffButton);

                wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

                int state = wifiManager.getWifiState();

                // If the manager still reports disabled right after the request, the Off button is
                // disabled.
                if (state == WifiManager.WIFI_STATE_DISABLED) {

                    wifiOffButton.setEnabled(false);

                }

                TmodeIntents.showToast(this, "WIFI 상태 변경 중 입니다.");

                // Static flag in TmodeIntents recording that Wi-Fi was switched from this screen;
                // both Wi-Fi cases set it.
                TmodeIntents.wifiToggledInSettings = true;

                break;
            }

            case R.id.btn_simple_Wifi_Off: {

                // Same pattern as Wi-Fi On, without the toast: request the change, show it
                // optimistically and disable the opposite button if the manager still reports the
                // old state.
                this.wifiChanging = false;

                SettingsHelper.setWifiState(getBaseContext(), false);

                SettingsHelper.updateToggleState(false, this.wifiOnButton, this.wifiOffButton);

                wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

                int state = wifiManager.getWifiState();

                // If the manager still reports enabled right after the request, the On button is
                // disabled.
                if (state == WifiManager.WIFI_STATE_ENABLED) {

                    wifiOnButton.setEnabled(false);

                }

                TmodeIntents.wifiToggledInSettings = true;

                break;
            }

            case R.id.btn_simple_GPS_On:

                LocationSettings.setGpsEnabled(getBaseContext(), true);

                SettingsHelper.updateToggleState(true, this.gpsOnButton, this.gpsOffButton);


                break;

            case R.id.btn_simple_GPS_Off:

                LocationSettings.setGpsEnabled(getBaseContext(), false);

                SettingsHelper.updateToggleState(false, this.gpsOnButton, this.gpsOffButton);


                break;

            case R.id.btn_simple_bluetooth_On:

                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                // While the adapter is turning on or off, a new request is refused with a toast
                // and nothing else changes.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON
                        || bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

                    TmodeIntents.showToast(this, "블루투스 상태 변경 중 입니다.");

                    break;

                }

                // Requests the change through BluetoothController and then shows the toggle as on
                // before the state broadcast arrives.
                bluetoothSwitching = true;

                BluetoothController.setBluetoothEnabled(true);

                SettingsHelper.updateToggleState(true, this.bluetoothOnButton, this.bluetoothOffButton);

                break;

            case R.id.btn_simple_bluetooth_Off:

                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON
                        || bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {

                    TmodeIntents.showToast(this, "블루투스 상태 변경 중 입니다.");

                    break;

                }

                bluetoothSwitching = false;

                BluetoothController.setBluetoothEnabled(false);

                SettingsHelper.updateToggleState(false, this.bluetoothOnButton, this.bluetoothOffButton);


                break;

            case R.id.btn_simple_airplane_On:

                // Airplane mode cannot be turned on during a call. Nothing happens if airplane mode
                // already shows as on.
                if (this.getCallState() != TelephonyManager.CALL_STATE_OFFHOOK) {

                    if (!this.airplaneOnButton.isSelected()) {

                        // homeModeEnabled is cleared before the Bluetooth check, so it stays false
                        // even when the toast below stops the switch.
                        HomeModeUtils.homeModeEnabled = false;

                        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();

                        // Airplane mode is offered only when Bluetooth is in one of the four
                        // stable states listed; any other state, such as turning on or off, gives
                        // a toast instead.
                        if (bluetooth.getState() != BluetoothAdapter.STATE_CONNECTED
                                && bluetooth.getState() != BluetoothAdapter.STATE_DISCONNECTED
                                && bluetooth.getState() != BluetoothAdapter.STATE_ON
                                && bluetooth.getState() != BluetoothAdapter.STATE_OFF) {

                            this.showToast("Bluetooth 동작 완료 후 비행기 모드를 사용할 수 있습니다.");

                        } else {

                            // The switch itself happens through dialog 1008's confirm listener.
                            this.showDialog(1008);

                        }

                    }

                } else {

                    this.showToast("통화 중에는 사용할 수 없습니다.");

                }

                break;

            case R.id.btn_simple_airplane_Off:

                // Turning airplane mode off needs no call check or dialog, only the On button
                // selected and Bluetooth in a stable state.
                if (this.airplaneOnButton.isSelected()) {

                    BluetoothAdapter bluetooth = BluetoothAdapter

                            .getDefaultAdapter();

                    if (bluetooth.getState() != BluetoothAdapter.STATE_CONNECTED
                            && bluetooth.getState() != BluetoothAdapter.STATE_DISCONNECTED
                            && bluetooth.getState() != BluetoothAdapter.STATE_ON
                            && bluetooth.getState() != BluetoothAdapter.STATE_OFF) {

                        this.showToast("Bluetooth 동작 완료 후 비행기 모드를 사용할 수 있습니다.");

                    } else {

                        SettingsHelper.setAirplaneMode(this, false);

                        SettingsHelper.updateToggleState(false, this.airplaneOnButton, this.airplaneOffButton);

                    }

                }

                break;

            case R.id.btn_simple_Nfc_Leftarrow: {

                // The left arrow cycles card → off → p2p → card, the reverse of the right arrow. A
                // switch happens only when the system mode matches the layout on screen; otherwise
                // the user sees a notice and updateNfcState resyncs the layout.
                this.nfcArrowPressed = true;

                if (!nfcSwitchLocked) {

                    String state = NfcController.getNfcMode(this);

                    // isShown is true only when the view and all its ancestors are visible;
                    // updateNfcState keeps exactly one of the three layouts visible.
                    if (nfcCardLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_card"))) {

                            this.setNfcOffMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    } else if (nfcP2pLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_p2p"))) {

                            this.setNfcCardMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    } else if (nfcOffLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_off"))) {

                            this.setNfcP2pMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    }

                }

                // Removing any pending message 4 before sending a new one means nfcArrowPressed is
                // cleared 500 ms after the last of several quick clicks.
                if (handler.hasMessages(4))

                    handler.removeMessages(4);

                handler.sendEmptyMessageDelayed(4, 500L);

                break;
            }

            case R.id.btn_simple_Nfc_Rightarrow: {

                this.nfcArrowPressed = true;

                if (!nfcSwitchLocked) {

                    String state = NfcController.getNfcMode(this);

                    // The right arrow cycles card → p2p → off → card, with the same check against
                    // the system mode as the left arrow.
                    if (this.nfcCardLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_card"))) {

                            this.setNfcP2pMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    } else if (this.nfcP2pLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_p2p"))) {

                            this.setNfcOffMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    } else if (this.nfcOffLayout.isShown()) {

                        if ((state != null) && (state.equals("nfc_off"))) {

                            this.setNfcCardMode(true);

                        } else {

                            this.showToast("NFC 모드 전환 중입니다.");

                            this.updateNfcState();

                        }

                    }

                }

                if (handler.hasMessages(4))

                    handler.removeMessages(4);

                handler.sendEmptyMessageDelayed(4, 500L);

                break;
            }

            case R.id.btn_simple_messenger_add:

                Intent in = new Intent(SimpleSettingsActivity.this,

                        AddAppListActivity.class);

                // Tells AddAppListActivity which slot to fill and where it was opened from; the
                // new choice is read back from preferences by updateMessengerTitle on resume.
                in.putExtra("AddAppSelectedButtonState", "SquareState4");

                in.putExtra("StartPoint", "ActivitySettings");

                startActivity(in);

                break;

            case R.id.btn_simple_setting_dialshow: {

                SharedPreferences.Editor editor = getSharedPreferences(
                        "SharedKeyDialMain", Context.MODE_PRIVATE).edit();

                // The new value is the inverse of the current selection; the commit is
                // synchronous, so the stored flag matches before the text is refreshed.
                editor.putBoolean("IsDialShow", !this.dialShowButton.isSelected());

                this.dialShowButton.setSelected(!this.dialShowButton.isSelected());

                editor.commit();

                updateDialShowText(this.dialShowButton.isSelected());

                break;
            }
            case R.id.btn_simple_setting_dialchange:

                this.startActivity(TmodeIntents.speedDialSettingsIntent());

                break;
            case R.id.btn_simple_input_type_change:
                // Opens the input type dialog activity; updateInputType shows the new label on the
                // next resume.
                startActivity(new Intent(this, SimpleSettingInputTypeDialogActivity.class));
                break;
            case R.id.btn_simple_menu_setting_initial:

                // Asks for confirmation through managed dialog 1013 before resetting the menu.
                this.showDialog(1013);

                break;

            case R.id.btn_simple_setting_all_initial:

                // Asks for confirmation through managed dialog 1014 before the full reset.
                this.showDialog(1014);

                break;

            // The settings area and the more-setting icon open the same settings intent.
            case R.id.simple_settings:

                this.startActivity(TmodeIntents.settingsIntent());

                break;

            case R.id.btn_simple_moreSetting:

                this.startActivity(TmodeIntents.settingsIntent());

                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setWindowAnimations(1);

        // The layout must be set before findViews, which runs a few lines later.
        this.setContentView(R.layout.tmode_simple_settings);

        this.prefs = getSharedPreferences("SelectedPackageInfo",

                Context.MODE_PRIVATE);


        SimpleSettingsActivity.activity = this;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // setListeners and loadAppShortcut need the bound views, so this call has to come first.
        findViews();

        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        this.wifiChanging = false;

        createStateReceiver();

        setListeners();

        loadAppShortcut();

        // The handler is created last; clicks that use it cannot arrive before onCreate returns.
        handler = new MessageHandler(this);

    }

    /**
     * showDialog calls this only the first time an id is shown; the Activity then caches and
     * reuses the dialog, so the texts are fixed at creation. The ids here are separate from the
     * request code 1001 used in onActivityResult.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog = null;

        switch (id) {

            // Confirms airplane mode; it has only one button, which is handled by
            // AirplaneModeEnableListener.
            case 1008:

                dialog = new DialogBuilder(this)

                        .setTitle("알림")

                        .setMessage(

                                "비행기 모드가 켜집니다.\r\n\r\n"

                                        + "비행기 모드 설정 중에는 통화할 수 없습니다.")

                        .setNegativeButton("확인",

                                new AirplaneModeEnableListener(this))

                        .buildDialog();

                break;

            // Confirms cutting mobile data, shown by the data Off click when not roaming.
            case 1007:

                dialog = new DialogBuilder(this)

                        .setTitle("알림")

                        .setMessage(

                                "데이터 네트워크 접속을 차단합니다. "

                                        + "차단 시에도 MMS는 정상적으로 수발신 가능하며 Wi-Fi 네트워크 연결을 통한 "

                                        + "캘린더, 이메일 등에서 자동 싱크와 데이터 사용이 가능합니다.")

                        .setNegativeButton("확인",

                                new SafetyLockDisableListener(this))

                        .setPositiveButton("취소",

                                new DataRoamingDismissListener(this))

                        .buildDialog();

                break;

            // Confirms allowing mobile data, shown by the data On click when not roaming.
            case 1006:

                dialog = new DialogBuilder(this)

                        .setTitle("알림")

                        .setMessage(

                                "데이터 네트워크 접속을 허용합니다. "

                                        + "가입하신 요금제에 따라 데이터 네트워크 접속 및 "

                                        + "GPS 정보전송, 이메일 계정 싱크 등 스마트폰 특성으로 인한 데이터 통화료가 발생할 수 있습니다.")

                        .setNegativeButton("확인",

                                new SafetyLockEnableListener(this))

                        .setPositiveButton("취소",

                                new DataRoamingCancelListener(this))

                        .buildDialog();
                break;
            // Confirms the menu reset, with ResetConfirmListener on OK and ResetCancelListener on
            // Cancel.
            case 1013:

                dialog = new DialogBuilder(this)

                        .setTitle("T간편모드 초기화")

                        .setMessage(

                                "메뉴를 초기화 하시겠습니까?\r\n "

                                        + "첫 화면의 기능 메뉴 버튼이\r\n "

                                        + "처음과 같은 상태로 복원됩니다.")

                        .setNegativeButton("확인",

                                new ResetConfirmListener(this))

                        .setPositiveButton("취소",

                                new ResetCancelListener(this))

                        .buildDialog();

                break;

            // Confirms the full reset, with SimpleMenuOpenListener on OK and
            // SimpleMenuCancelListener on Cancel.
            case 1014:

                dialog = new DialogBuilder(this)

                        .setTitle("T간편모드 초기화")

                        .setMessage(

                                "전체 초기화 하시겠습니까?\r\n "

                                        + "기능 버튼, 간편메뉴의 설정 등이\r\n "

                                        + "처음과 같은 상태로 복원됩니다.")

                        .setNegativeButton("확인",

                                new SimpleMenuOpenListener(this))

                        .setPositiveButton("취소",

                                new SimpleMenuCancelListener(this))

                        .buildDialog();

                break;

            // Roaming variants of the allow and block confirmations, with their own listeners.
            case 1018:

                dialog = new DialogBuilder(this)

                        .setTitle("알림 - 로밍 임시")

                        .setMessage(

                                "데이터 네트워크 접속을 허용합니다. "

                                        + "가입하신 요금제에 따라 데이터 네트워크 접속 및 "

                                        + "GPS 정보전송, 이메일 계정 싱크 등 스마트폰 특성으로 인한 데이터 통화료가 발생할 수 있습니다.")

                        .setNegativeButton("확인",

                                new DataRoamingEnableListener(this))

                        .setPositiveButton("취소",

                                new SafetyLockDismissListener(this))

                        .buildDialog();

                break;

            case 1019:

                dialog = new DialogBuilder(this)

                        .setTitle("알림 - 로밍 임시")

                        .setMessage(

                                "데이터 네트워크 접속을 차단합니다. "

                                        + "차단 시에도 MMS는 정상적으로 수발신 가능하며 Wi-Fi 네트워크 연결을 통한 "

                                        + "캘린더, 이메일 등에서 자동 싱크와 데이터 사용이 가능합니다.")

                        .setNegativeButton("확인",

                                new DataRoamingDisableListener(this))

                        .setPositiveButton("취소",

                                new SafetyLockCancelListener(this))

                        .buildDialog();

                break;
            // Its title includes the app version from TmodeIntents.getAppVersionName, and its key
            // handling goes to MenuKeyBlockListener.
            case 1001:

                dialog = new DialogBuilder(this)

                        .setTitle("T간편모드 v" + TmodeIntents.getAppVersionName(this))

                        .setMessage(

                                "예시모바일의 특별한 스마트폰 이용방식, T간편모드를 이용해주셔서 감사합니다.")

                        .setPositiveButton("확인",

                                new AirplaneModeCancelListener(this))

                        .setOnKeyListener(
                                new MenuKeyBlockListener(this))
                        .buildDialog();

                break;

            default:

                // Unknown ids go to the base Activity, which returns null for them.
                dialog = super.onCreateDialog(id);

        }

        return dialog;

    }

    /**
     * Undoes the registrations made in onResume; each unregister here needs its matching register
     * to have run first.
     */
    @Override
    protected void onPause() {

        Log.d("SimpleSettingsActivity", "onPause in");

        BatteryLowReceiver.unregister(this);

        unregisterStateReceiver();

        unregisterSettingObservers();

        super.onPause();

    }

    /**
     * The two brightness bars write only on user changes, so the setProgress calls in
     * initBrightness do not write back. The volume and vibration bars react to every change,
     * programmatic ones included.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,

                                  boolean fromUser) {

        switch (seekBar.getId()) {

            case R.id.light_seekBar:

                if (fromUser) {

                    BrightnessSettings.setBrightnessLevel(progress, this);

                }

                break;

            case R.id.light_seekBar2:

                if (fromUser) {

                    BrightnessSettings.setAutoBrightnessAdjustment(progress, this);

                }

                break;

            case R.id.volume_seekBar:

                // A volume of 0 moves a normal ringer to silent and leaves silent or vibrate as
                // they are. Any other level forces the normal ringer mode.
                if (progress == 0) {

                    audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                    switch (audioManager.getRingerMode())

                    {

                        case AudioManager.RINGER_MODE_NORMAL:

                            audioManager

                                    .setRingerMode(AudioManager.RINGER_MODE_SILENT);

                            break;

                        case AudioManager.RINGER_MODE_SILENT:

                        case AudioManager.RINGER_MODE_VIBRATE:

                    }

                } else {

                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

                }

                // onTouch sets the flag on each touch event of the bar, so a change that follows
                // one goes through setRingAndSystemVolume; changes from setProgress, as in
                // initVolume, go through setVolumeWithoutUi.
                if (isVolumeTouched()) {

                    SettingsHelper.setRingAndSystemVolume(progress, audioManager);

                    setVolumeTouched(false);

                } else {

                    SettingsHelper.setVolumeWithoutUi(progress, audioManager);

                }

                updateVolumeIcon(progress);

                break;

            case R.id.vibe_seekBar:

                // Every change is written, including the one caused by initVibration's
                // setProgress.
                Settings.System.putInt(getContentResolver(),

                        "touch_vibration_level", seekBar.getProgress());

                this.updateVibrationIcon(progress);

                if (this.isVibrateEnabled()) {

                    // Duration is level * 8 ms: level 10 gives 80 ms and level 3 gives 24 ms. It
                    // only happens after a touch on the bar.
                    vibrator.vibrate(progress * 8);

                }

                // The same level is also stored under "vibration_level" through SKYSounds.
                SKYSounds.putInt(getContentResolver(), "vibration_level",

                        seekBar.getProgress());

                break;

        }

    }

    /**
     * Order matters: the configuration is refreshed first for initFontSize, test vibration is
     * disabled while refreshAll loads values, and listening for changes starts only after the
     * controls are filled.
     */
    @Override
    protected void onResume() {

        Log.d("SimpleSettingsActivity", "onResume in");

        refreshConfiguration(sConfiguration);

        this.setVibrateEnabled(false);

        refreshAll();
        BatteryLowReceiver.register(this);
        registerStateReceiver();

        registerSettingObservers();

        super.onResume();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Font scale is applied only when a drag on the font bar ends, not on every progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        switch (seekBar.getId())

        {

            case R.id.txtsz_seekBar:

                try {
                    // Copying the current orientation into sConfiguration keeps the persistent
                    // update from carrying an outdated orientation.
                    Configuration configuration = getResources().getConfiguration();

                    if (configuration != null) {

                        Log.d("SimpleSettingsActivity", String.format(

                                "orientation config  old:%d new:%d ",

                                sConfiguration.orientation,

                                configuration.orientation));

                        sConfiguration.orientation = configuration.orientation;

                    }

                    // The level for the bar's index is turned into an exact hexadecimal string and
                    // parsed back, which gives the same float.
                    sConfiguration.fontScale = Float.parseFloat(Float

                            .toHexString(
                                    SettingsConstants.brightnessLevels[seekBar
                                            .getProgress()]).toString());

                    // Any failure here is logged as a warning; the sample text below is still
                    // sized from sConfiguration.fontScale, which already holds the new level.
                    ActivityManagerNative.getDefault()

                            .updatePersistentConfiguration(sConfiguration);

                } catch (Exception e) {

                    Log.w("SimpleSettingsActivity", "Unable to save font size");

                }

                Log.d("SimpleSettingsActivity", seekBar.getProgress() + "");

                // Uses the same 35 px base as initFontSize.
                float fontScale = sConfiguration.fontScale * 35.0F;

                this.fontSizeExample.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);

                Log.d("SimpleSettingsActivity",

                        fontSizeExample.getTextSize() + "");

                break;

        }

    }

    /**
     * A move over the settings area highlights the more-setting icon and consumes the event. Any
     * other event clears the highlight and sets the touch flags for the volume and vibration bars.
     * Returning false in that case lets the views handle their own touches, so the seek bars still
     * drag.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean isHandled = false;

        if (v.equals(this.settingsButton) && event.getAction() == MotionEvent.ACTION_MOVE) {

            if (!moreSettingIcon.isSelected()) {

                moreSettingIcon.setSelected(true);

            }

            isHandled = true;

        } else

        {

            if (moreSettingIcon.isSelected()) {

                moreSettingIcon.setSelected(false);

            }
            if (v.equals(this.volumeSeekBar))
            {
                this.setVolumeTouched(true);
            }
            if (v.equals(this.vibeSeekBar)) {
                this.setVibrateEnabled(true);
            }


        }

        return isHandled;

    }

    /**
     * While roaming, only a notice is shown; otherwise it shows a toast and starts a product view
     * intent with a fixed id.
     */
    public void setUpdate(View v) {
        if (HomeModeUtils.isRoaming(this)) {
            TmodeIntents.showToast(this,
                    "해외 로밍 상태에서는 T간편모드 업데이트 기능이 지원되지 않습니다.");
        } else {
            TmodeIntents.showToast(this, "업데이트를 위해 Tstore로 연결됩니다.");
            startActivity(TmodeIntents.createProductViewIntent(this, "OA00338498"));
        }
    }

    /**
     * The Observable may call this on any thread; posting message 2 with no delay makes
     * updateDataNetworkState run through the handler's dispatchMessage.
     */
    @Override
    public void update(Observable observable, Object data) {
        handler.sendEmptyMessageDelayed(2, 0L);
    }

}
