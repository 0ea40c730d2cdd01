/*
 * Shows a dialog-styled screen that offers to switch the device into a low-power configuration.
 * Pressing OK first copies the current Wi-Fi, Bluetooth, NFC, touch-vibration, brightness,
 * brightness-mode, screen-timeout, key-light-timeout and auto-sync values into the "BatteryMain"
 * preferences, then turns those features off or down, and then closes. Pressing cancel records a
 * cancel flag in the same preferences file and closes. Every captured value passes through the
 * batteryFor* fields on its way from the capture methods to the preference editor. The copy must
 * happen before the changes are applied, or the stored values would be the low-power ones.
 */
package com.skt.tmode.battery;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.callutil.BluetoothController;
import com.skt.tmode.callutil.NfcController;
import com.skt.tmode.common.BrightnessSettings;
import com.skt.tmode.settings.SettingsHelper;
import com.skt.tmode.ui.widget.BaseWindowActivity;

public class BatteryLowDialogActivity extends BaseWindowActivity implements
        View.OnClickListener {

    private Button okButton;
    private Button cancelButton;

    /**
     * Snapshot of the pre-change settings, filled by the capture methods and written out by
     * saveBatteryState. A capture that fails leaves its field at the Java default (false, 0, 0f or
     * null), and that default is what gets stored.
     */
    private boolean batteryForWifi;
    private boolean batteryForBluetooth;
    private boolean batteryForAutoSync;
    /**
     * Stays null when NfcController.getNfcMode returns null, because captureNfcState then skips
     * the setter.
     */
    private String batteryForNfc;
    private int batteryForVibrate;
    private int batteryForBright;
    private float batteryForBright2;
    private int batteryForAutoBright;
    private int batteryForScreen;
    private int batteryForHwKey;
    private int batteryForBottomLight;
    WindowManager.LayoutParams layoutParams;

    /**
     * Together with setFinishOnTouchOutside(false) in onCreate, this means only the two buttons
     * can close the screen.
     */
    @Override
    public void onBackPressed() {
        // Ignore the back key.
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Resets the cancel flag to false each time the screen opens, so a cancel from an earlier
        // showing does not carry over.
        recordCancelClick(false);
        layoutParams = new WindowManager.LayoutParams();
        // Dims whatever is behind the dialog to 80 percent, using a fresh LayoutParams rather than
        // the window's existing one.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.8f;

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setAttributes(layoutParams);
        // A fully transparent background, so only the inflated layout draws.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.custom_dialog_low_battery);
        // Runs after setContentView because findViewById needs the inflated layout.
        bindViews();

        setFinishOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        KeypadManager.vibrateOnTouch();

        switch (v.getId()) {
        case R.id.dial_btn_ok:
            // Order matters: the snapshot has to be taken before applyLowBatterySettings
            // overwrites the same system values.
            saveBatteryState();
            applyLowBatterySettings();
            finish();
            break;
        case R.id.dial_btn_cancel:
            recordCancelClick(true);
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * Writes the boolean under "ClickedCancelButtonOPSMD" in the same "BatteryMain" private file
     * that saveBatteryState uses.
     */
    private void recordCancelClick(boolean clicked) {
        TmodeIntents.savePreference(this, "BatteryMain", Context.MODE_PRIVATE, "ClickedCancelButtonOPSMD", clicked);
    }

    private void bindViews() {
        okButton = (Button) findViewById(R.id.dial_btn_ok);
        cancelButton = (Button) findViewById(R.id.dial_btn_cancel);
        // Listeners are attached only after both buttons have been looked up.
        setListeners();
    }

    private void setListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Turns off Wi-Fi, Bluetooth and NFC, sets touch vibration to 0, lowers brightness, shortens
     * the screen and key-light timeouts, and disables master auto-sync.
     */
    private void applyLowBatterySettings() {
        SettingsHelper.setWifiState(this, false);
        BluetoothController.setBluetoothEnabled(false);
        NfcController nfc = new NfcController();
        nfc.applyNfcMode(this, "nfc_off");

        Settings.System.putInt(getContentResolver(),
                "touch_vibration_level", 0);

        int brightnessMode = BrightnessSettings
                .getBrightnessMode(getContentResolver());
        // The extra SettingsHelper brightness call is made only when the current mode is
        // automatic.
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            SettingsHelper.applyBrightness(0, getContentResolver());
        }

        // Requests level 67. BrightnessSettings then adds its per-device offset, so the value
        // stored is 73 or 77.
        BrightnessSettings.setBrightnessLevel(25 + 42, this);
        // 50 maps to 50/127 - 1, about -0.61, on the auto-brightness adjustment range of -1 to 1.
        BrightnessSettings.setAutoBrightnessAdjustment(50, this);
        // The screen-off timeout is in milliseconds, so this is 15 seconds.
        Settings.System.putInt(getContentResolver(),
                android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        Settings.System.putInt(getContentResolver(), "hw_key_led_timeout", 1500);
        ContentResolver.setMasterSyncAutomatically(false);
    }

    /**
     * The editor is created first, but nothing is written until every capture has run. The values
     * are then stored in one synchronous commit.
     */
    private void saveBatteryState() {
        SharedPreferences sp = getSharedPreferences("BatteryMain",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sp.edit();

        captureAutoSync();
        captureWifiState();
        captureBluetoothState();
        captureNfcState();
        captureVibrateLevel();
        captureBrightness();
        captureBrightnessMode();
        captureScreenTimeout();
        // captureUnused does nothing.
        captureUnused();
        captureHwKeyTimeout();

        // Marks that a low-battery snapshot exists in this file.
        spEditor.putBoolean("SetBatteryLow", true);
        spEditor.putBoolean("BatteryForWifi", isBatteryForWifi());
        spEditor.putBoolean("BatteryForBluetooth", isBatteryForBluetooth());
        spEditor.putBoolean("BatteryForAutoSync", isBatteryForAutoSync());
        spEditor.putString("BatteryForNFC", getBatteryForNfc());
        spEditor.putInt("BatteryForVibrate", getBatteryForVibrate());
        spEditor.putInt("BatteryForBright", getBatteryForBright());
        spEditor.putFloat("BatteryForBright2", getBatteryForBright2());
        spEditor.putInt("BatteryForAutoBright", getBatteryForAutoBright());
        spEditor.putInt("BatteryForScreen", getBatteryForScreen());
        spEditor.putInt("BatteryForHwKey", getBatteryForHwKey());
        spEditor.putInt("BatteryForBottomLight", getBatteryForBottomLight());
        spEditor.commit();
    }

    /**
     * Only WIFI_STATE_ENABLED counts as on. The enabling, disabling and unknown states are all
     * stored as false.
     */
    private void captureWifiState() {
        WifiManager mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        int wifiState = mWifiManager.getWifiState();
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            setBatteryForWifi(true);
        } else {
            setBatteryForWifi(false);
        }
    }

    private void captureBluetoothState() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        if (mBluetoothAdapter.isEnabled())
            setBatteryForBluetooth(true);
        else
            setBatteryForBluetooth(false);
    }

    private void captureNfcState() {
        String nfcMode = NfcController.getNfcMode(this);
        if (nfcMode != null) {
            setBatteryForNfc(nfcMode);
        }
    }

    /**
     * If the vendor key "touch_vibration_level" is absent, the exception is logged and the field
     * keeps its previous value.
     */
    private void captureVibrateLevel() {
        try {
            int vibrateLevel = Settings.System.getInt(getContentResolver(),
                    "touch_vibration_level");
            setBatteryForVibrate(vibrateLevel);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * If SCREEN_BRIGHTNESS is missing, the exception skips the float read as well, so neither
     * brightness field is updated.
     */
    private void captureBrightness() {
        try {
            int brightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            setBatteryForBright(brightness);
            float brightness2 = Settings.System.getFloat(getContentResolver(),
                    "screen_auto_brightness_adj");
            setBatteryForBright2(brightness2);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void captureBrightnessMode() {
        setBatteryForAutoBright(BrightnessSettings
                .getBrightnessMode(getContentResolver()));
    }

    /**
     * Catches every exception, not just SettingNotFoundException, so any failure leaves
     * batteryForScreen unchanged.
     */
    private void captureScreenTimeout() {
        try {
            setBatteryForScreen(Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureHwKeyTimeout() {
        try {
            setBatteryForHwKey(Settings.System
                    .getInt(getContentResolver(), "hw_key_led_timeout"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureUnused() {
    }

    /**
     * Reads the account-wide master sync switch that applyLowBatterySettings later turns off.
     */
    private void captureAutoSync() {
        setBatteryForAutoSync(ContentResolver.getMasterSyncAutomatically());
    }

    public void setBatteryForBright2(float batteryForBright2) {
        this.batteryForBright2 = batteryForBright2;
    }

    public void setBatteryForBright(int batteryForBright) {
        this.batteryForBright = batteryForBright;
    }

    public void setBatteryForNfc(String batteryForNfc) {
        this.batteryForNfc = batteryForNfc;
    }

    public void setBatteryForWifi(boolean batteryForWifi) {
        this.batteryForWifi = batteryForWifi;
    }

    public boolean isBatteryForWifi() {
        return batteryForWifi;
    }

    public void setBatteryForScreen(int batteryForScreen) {
        this.batteryForScreen = batteryForScreen;
    }

    public void setBatteryForBluetooth(boolean batteryForBluetooth) {
        this.batteryForBluetooth = batteryForBluetooth;
    }

    public boolean isBatteryForBluetooth() {
        return batteryForBluetooth;
    }

    public String getBatteryForNfc() {
        return batteryForNfc;
    }

    public void setBatteryForAutoBright(int batteryForAutoBright) {
        this.batteryForAutoBright = batteryForAutoBright;
    }

    public void setBatteryForAutoSync(boolean batteryForAutoSync) {
        this.batteryForAutoSync = batteryForAutoSync;
    }

    public int getBatteryForVibrate() {
        return batteryForVibrate;
    }

    public void setBatteryForVibrate(int batteryForVibrate) {
        this.batteryForVibrate = batteryForVibrate;
    }

    public int getBatteryForBright() {
        return batteryForBright;
    }

    public float getBatteryForBright2() {
        return batteryForBright2;
    }

    public int getBatteryForAutoBright() {
        return batteryForAutoBright;
    }

    public int getBatteryForScreen() {
        return batteryForScreen;
    }

    public int getBatteryForHwKey() {
        return batteryForHwKey;
    }

    public int getBatteryForBottomLight() {
        return batteryForBottomLight;
    }

    public boolean isBatteryForAutoSync() {
        return batteryForAutoSync;
    }

    public void setBatteryForHwKey(int batteryForHwKey) {
        this.batteryForHwKey = batteryForHwKey;
    }
}
