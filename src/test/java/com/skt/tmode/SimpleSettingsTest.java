/*
 * Tests the simple settings screen opened from the home screen's settings button: its brightness,
 * volume, vibration and font bars, its on/off pairs for rotation, Wi-Fi, data, Bluetooth, GPS and
 * airplane mode, the NFC mode arrows, the reset actions and the buttons that open other screens.
 * Each on/off pair is read through on(), which also requires the two buttons to disagree. Changes
 * are checked against Settings.System and Settings.Global, the shadowed system services and the
 * shared preference files, and some tests change those stores from outside to see the screen
 * follow them. After data and GPS changes the tests call the screen's refresh methods themselves
 * before reading the buttons. Dialogs are answered with confirm(), and messages are read from the
 * latest toast.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.skt.tmode.callutil.NfcController;
import com.skt.tmode.guide.GuidePagerActivity;
import com.skt.tmode.roaming.DataRoamingPopUpDialogActivity;
import com.skt.tmode.settings.SimpleSettingsActivity;
import com.skt.tmode.simpleaddapp.AddAppListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import phone.PhoneHost;

/** The simple settings screen, its dialogs, receiver and observers (SS01-SS28, SB01). */
public class SimpleSettingsTest extends AppOnPhone {

    private SimpleSettingsActivity open() {
        click(home(), R.id.btn_settings);
        return startNext(SimpleSettingsActivity.class);
    }

    /**
     * Fails if both buttons or neither are selected, then reports whether the "on" one is, so
     * every call also checks that the pair stays exclusive.
     */
    private static boolean on(Activity a, int onId, int offId) {
        assertNotEquals(a.findViewById(onId).isSelected(), a.findViewById(offId).isSelected());
        return a.findViewById(onId).isSelected();
    }

    /**
     * Returns -1 for a missing key, so an unwritten setting cannot pass for a written 0.
     */
    private int system(String key) {
        return Settings.System.getInt(app.getContentResolver(), key, -1);
    }

    /**
     * Calls the activity's listener directly with fromUser true, without moving the SeekBar, so
     * the bar's own progress stays as it was.
     */
    private static void drag(SimpleSettingsActivity s, int id, int progress) {
        s.onProgressChanged((SeekBar) s.findViewById(id), progress, true);
    }

    @Test
    public void brightnessBarsSetTheScreenBrightness() {
        SimpleSettingsActivity s = open();
        drag(s, R.id.light_seekBar, 100);
        // The test fixes the mapping at these points: manual-bar progress 100 is stored as
        // brightness 110, and auto-bar progress 254 is stored as an adjustment of 1.0.
        assertEquals(110, system(Settings.System.SCREEN_BRIGHTNESS));
        drag(s, R.id.light_seekBar2, 254);
        assertEquals(1.0f, Settings.System.getFloat(app.getContentResolver(), "screen_auto_brightness_adj", 0), 0);
    }

    @Test
    public void brightnessModeChoosesTheBarShown() {
        // Mode 1 is automatic brightness, so the screen opens showing the second bar and hiding
        // the manual one.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        SimpleSettingsActivity s = open();
        assertTrue(s.findViewById(R.id.light_seekBar2).isShown());
        assertFalse(s.findViewById(R.id.light_seekBar).isShown());
    }

    @Test
    public void volumeBarSetsTheRingVolumeAndSilence() {
        SimpleSettingsActivity s = open();
        AudioManager audio = app.getSystemService(AudioManager.class);
        SeekBar bar = (SeekBar) s.findViewById(R.id.volume_seekBar);
        // A touch-down is sent to the bar first, so the progress changes arrive the way they would
        // during a user's drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        s.onProgressChanged(bar, 7, true);
        // Progress 7 sets the ring stream to its maximum, and progress 0 switches the phone to
        // silent.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        s.onProgressChanged(bar, 0, true);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void vibrationBarSetsTheTouchVibrationEverywhere() {
        SimpleSettingsActivity s = open();
        ((SeekBar) s.findViewById(R.id.vibe_seekBar)).setProgress(4);
        assertEquals(4, system("touch_vibration_level"));
        try (Cursor c = app.getContentResolver().query(PhoneHost.SKY_SOUNDS_URI, new String[] { "value" },
                "name = ?", new String[] { "vibration_level" }, null)) {
            c.moveToFirst();
            assertEquals("4", c.getString(0));
        }
    }

    @Test
    public void openingTheSettingsKeepsTheVibrationLevel() {
        // Opening the screen must show the stored level of 3 and must not overwrite it.
        Settings.System.putInt(app.getContentResolver(), "touch_vibration_level", 3);
        SimpleSettingsActivity s = open();
        assertEquals(3, ((SeekBar) s.findViewById(R.id.vibe_seekBar)).getProgress());
        assertEquals(3, system("touch_vibration_level"));
    }

    @Test
    public void pickedRingtoneBecomesTheDefault() {
        SimpleSettingsActivity s = open();
        click(s, R.id.btn_simple_settingBell);
        Intent picker = lastStarted();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // The picker's result is delivered through the activity shadow as if the ringtone picker
        // had returned it.
        shadowOf(s).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The bell button is enabled again once the result has been handled.
        assertTrue(s.findViewById(R.id.btn_simple_settingBell).isEnabled());
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        SimpleSettingsActivity s = open();
        click(s, R.id.simple_ringtonebtnsetting);
        assertEquals(Settings.ACTION_SOUND_SETTINGS, lastStarted().getAction());
        click(s, R.id.btn_simple_setting_screen);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, lastStarted().getAction());
        click(s, R.id.btn_simple_setting_dialchange);
        assertEquals("com.almero.app.contacts.action.SPEED_DIAL_LISTTYPE", lastStarted().getAction());
        click(s, R.id.btn_set_default_mode);
        assertEquals("com.android.settings.Settings$SimpleModeActivity", lastStarted().getComponent().getClassName());
        click(s, R.id.simple_settings);
        assertEquals(Settings.ACTION_SETTINGS, lastStarted().getAction());
        click(s, R.id.btn_simple_moreSetting);
        assertEquals(Settings.ACTION_SETTINGS, lastStarted().getAction());
        click(s, R.id.btn_simple_help);
        Intent guide = lastStarted();
        assertEquals(GuidePagerActivity.class.getName(), guide.getComponent().getClassName());
        // Help opens the guide with guide_started_from_main false; the default of true means a
        // missing extra also fails.
        assertFalse(guide.getBooleanExtra("guide_started_from_main", true));
    }

    @Test
    public void ringtoneShopNotInstalledOpensItsStorePage() {
        SimpleSettingsActivity s = open();
        // With activity checking on, the ringtone shop cannot be started, so the button falls back
        // to the store page for that product id.
        shadowOf(app).checkActivities(true);
        click(s, R.id.simple_ringtonebtndownload);
        assertEquals("PRODUCT_VIEW/0000055120/1", new String(lastStarted().getByteArrayExtra("com.skt.skaf.COL.URI")));
        roaming();
        click(s, R.id.simple_ringtonebtndownload);
        assertNull(lastStarted());
    }

    @Test
    public void updateOpensTheStoreExceptWhileRoaming() {
        SimpleSettingsActivity s = open();
        // The update handler is called directly with a null view, so it must not use the view.
        s.setUpdate(null);
        assertEquals("PRODUCT_VIEW/0000338498/1", new String(lastStarted().getByteArrayExtra("com.skt.skaf.COL.URI")));
        roaming();
        s.setUpdate(null);
        assertNull(lastStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("로밍"));
    }

    @Test
    public void fontSizeBarShowsTheChosenSize() {
        SimpleSettingsActivity s = open();
        SeekBar bar = (SeekBar) s.findViewById(R.id.txtsz_seekBar);
        bar.setProgress(3);
        // The size is applied only when tracking stops; step 3 means scale 1.3, so a sample text
        // of 35 px becomes 45.5 px.
        s.onStopTrackingTouch(bar);
        assertEquals(1.3f * 35, ((TextView) s.findViewById(R.id.simple_txtsz_ex_size)).getTextSize(), 0.01);
    }

    @Test
    public void fontSizeFollowsAndKeepsThePhonesFontScale() {
        Settings.System.putFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 1.15f);
        SimpleSettingsActivity s = open();
        SeekBar bar = (SeekBar) s.findViewById(R.id.txtsz_seekBar);
        // A stored scale of 1.15 puts the bar on step 2, while the sample still shows the exact
        // 1.15 scale rather than the step's own value.
        assertEquals(2, bar.getProgress());
        assertEquals(1.15f * 35, ((TextView) s.findViewById(R.id.simple_txtsz_ex_size)).getTextSize(), 0.01);
        bar.setProgress(3);
        s.onStopTrackingTouch(bar);
        // Moving the bar to step 3 overwrites the phone's font scale with 1.3.
        assertEquals(1.3f, Settings.System.getFloat(app.getContentResolver(), Settings.System.FONT_SCALE, 0), 0);
    }

    @Test
    public void rotationToggleWritesAndFollowsTheSetting() {
        SimpleSettingsActivity s = open();
        click(s, R.id.btn_simple_RotateOn);
        assertEquals(1, system(Settings.System.ACCELEROMETER_ROTATION));
        assertTrue(on(s, R.id.btn_simple_RotateOn, R.id.btn_simple_RotateOff));
        // The rotation setting is changed from outside and the test idles, so the screen must pick
        // up the change by itself and switch the buttons.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        idle();
        assertFalse(on(s, R.id.btn_simple_RotateOn, R.id.btn_simple_RotateOff));
    }

    @Test
    public void wifiToggleSwitchesWifi() {
        SimpleSettingsActivity s = open();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        click(s, R.id.btn_simple_Wifi_Off);
        assertFalse(wifi.isWifiEnabled());
        assertFalse(on(s, R.id.btn_simple_Wifi_On, R.id.btn_simple_Wifi_Off));
        click(s, R.id.btn_simple_Wifi_On);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(on(s, R.id.btn_simple_Wifi_On, R.id.btn_simple_Wifi_Off));
    }

    @Test
    public void dataToggleSwitchesMobileDataAfterItsDialog() {
        SimpleSettingsActivity s = open();
        // Data starts off; turning it on asks first, and only confirm() writes mobile_data.
        assertFalse(on(s, R.id.btn_simple_DataNetwork_On, R.id.btn_simple_DataNetwork_Off));
        click(s, R.id.btn_simple_DataNetwork_On);
        assertTrue(dialogMessage().startsWith("데이터 네트워크 접속을 허용합니다."));
        confirm();
        assertEquals(1, global("mobile_data"));
        // The screen is refreshed by hand before its buttons are read.
        s.updateDataNetworkState();
        assertTrue(on(s, R.id.btn_simple_DataNetwork_On, R.id.btn_simple_DataNetwork_Off));
        click(s, R.id.btn_simple_DataNetwork_Off);
        confirm();
        assertEquals(0, global("mobile_data"));
        s.updateDataNetworkState();
        assertFalse(on(s, R.id.btn_simple_DataNetwork_On, R.id.btn_simple_DataNetwork_Off));
    }

    @Test
    public void dataToggleNeedsASimAndAirplaneModeOff() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        SimpleSettingsActivity s = open();
        click(s, R.id.btn_simple_DataNetwork_On);
        // In airplane mode, no dialog is shown and the toast asks to turn airplane mode off.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("데이터 서비스를 사용하려면 비행기 모드를 끄세요.", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // Airplane mode is still on for this second screen, yet the missing-SIM toast is shown, so
        // the SIM check comes before the airplane check.
        SimpleSettingsActivity noSim = open();
        click(noSim, R.id.btn_simple_DataNetwork_On);
        assertEquals("USIM이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataToggleWhileRoamingShowsTheRoamingSwitch() {
        roaming();
        SimpleSettingsActivity s = open();
        // While roaming, the row is relabelled for data roaming and its on button opens the
        // data-roaming popup instead of the usual dialog.
        assertEquals("데이터 로밍", text(s, R.id.txt_simple_DataNetwork_name));
        click(s, R.id.btn_simple_DataNetwork_On);
        assertEquals(DataRoamingPopUpDialogActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void bluetoothToggleSwitchesBluetooth() {
        SimpleSettingsActivity s = open();
        click(s, R.id.btn_simple_bluetooth_On);
        // Turning Bluetooth on is checked on the default adapter and on the button pair; the off
        // button then disables it again.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(on(s, R.id.btn_simple_bluetooth_On, R.id.btn_simple_bluetooth_Off));
        click(s, R.id.btn_simple_bluetooth_Off);
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void gpsToggleSwitchesLocation() {
        SimpleSettingsActivity s = open();
        LocationManager location = app.getSystemService(LocationManager.class);
        click(s, R.id.btn_simple_GPS_Off);
        assertFalse(location.isProviderEnabled(LocationManager.GPS_PROVIDER));
        // As with data, the GPS buttons are refreshed by hand before they are read.
        s.updateGpsState();
        assertFalse(on(s, R.id.btn_simple_GPS_On, R.id.btn_simple_GPS_Off));
        click(s, R.id.btn_simple_GPS_On);
        assertTrue(location.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void nfcArrowsCycleTheModes() {
        SimpleSettingsActivity s = open();
        assertTrue(s.findViewById(R.id.simple_nfc01).isShown());
        // The right arrow moves card to p2p to off, and the left arrow steps back; simple_nfc01 is
        // shown in card mode and simple_nfc02 in p2p mode.
        click(s, R.id.btn_simple_Nfc_Rightarrow);
        assertEquals("nfc_p2p", NfcController.getNfcMode(app));
        assertTrue(s.findViewById(R.id.simple_nfc02).isShown());
        click(s, R.id.btn_simple_Nfc_Rightarrow);
        assertEquals("nfc_off", NfcController.getNfcMode(app));
        click(s, R.id.btn_simple_Nfc_Leftarrow);
        assertEquals("nfc_p2p", NfcController.getNfcMode(app));
        click(s, R.id.btn_simple_Nfc_Leftarrow);
        assertEquals("nfc_card", NfcController.getNfcMode(app));
        assertTrue(s.findViewById(R.id.simple_nfc01).isShown());
    }

    @Test
    public void airplaneModeTurnsOnAfterItsDialogAndOffAtOnce() {
        SimpleSettingsActivity s = open();
        // Turning airplane mode on needs the dialog, while turning it off applies at once.
        click(s, R.id.btn_simple_airplane_On);
        confirm();
        assertEquals(1, global(Settings.Global.AIRPLANE_MODE_ON));
        assertTrue(on(s, R.id.btn_simple_airplane_On, R.id.btn_simple_airplane_Off));
        click(s, R.id.btn_simple_airplane_Off);
        assertEquals(0, global(Settings.Global.AIRPLANE_MODE_ON));
        assertFalse(on(s, R.id.btn_simple_airplane_On, R.id.btn_simple_airplane_Off));
    }

    @Test
    public void airplaneModeIsRefusedDuringACall() {
        SimpleSettingsActivity s = open();
        // While off-hook, the on button is refused with a toast; the check is "not 1" because the
        // setting may never have been written.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        click(s, R.id.btn_simple_airplane_On);
        assertEquals("통화 중에는 사용할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertNotEquals(1, global(Settings.Global.AIRPLANE_MODE_ON));
    }

    @Test
    public void screenLockAsksToReleaseTheSafetyLockFirst() {
        SimpleSettingsActivity s = open();
        click(s, R.id.btn_simple_settingLock);
        assertEquals("com.android.settings.ChooseLockGeneric", lastStarted().getComponent().getClassName());

        ContentValues lock = new ContentValues();
        lock.put("_name", "safetylock");
        lock.put("_value", "1");
        // A safety-lock row with value "1" is inserted into the settings provider, so the lock
        // button must ask before going on.
        app.getContentResolver().insert(Uri.parse("content://com.almero.apps.SkySetting.SkySettingsOracle"), lock);
        click(s, R.id.btn_simple_settingLock);
        assertNull(lastStarted());
        // Confirming clears the safety lock to "0" and only then opens the lock chooser.
        confirm();
        assertEquals("0", com.skt.tmode.settings.SettingsHelper.getSafetyLockMode(app));
        assertEquals("com.android.settings.ChooseLockGeneric", lastStarted().getComponent().getClassName());
    }

    @Test
    public void speedDialNamesCanBeHidden() {
        SimpleSettingsActivity s = open();
        assertEquals("단축번호 표시", text(s, R.id.btn_simple_setting_dialshow_text));
        // The switch writes IsDialShow as false (its default of true means a missing write fails)
        // and changes the button's text.
        click(s, R.id.btn_simple_setting_dialshow);
        assertFalse(app.getSharedPreferences("SharedKeyDialMain", Context.MODE_PRIVATE).getBoolean("IsDialShow", true));
        assertEquals("단축번호 숨김", text(s, R.id.btn_simple_setting_dialshow_text));
    }

    @Test
    public void messengerButtonIsChosenHere() {
        // The messenger title is read from SelectedPackageInfo under the SquareState4 key, and the
        // add button passes that same state to the chooser.
        app.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE).edit()
                .putString("Select_ApplicationNameSquareState4", "카카오톡").commit();
        SimpleSettingsActivity s = open();
        assertEquals("카카오톡", text(s, R.id.simple_messenger_title));
        click(s, R.id.btn_simple_messenger_add);
        Intent chooser = lastStarted();
        assertEquals(AddAppListActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("SquareState4", chooser.getStringExtra("AddAppSelectedButtonState"));
        // StartPoint tells the chooser it was opened from the settings screen.
        assertEquals("ActivitySettings", chooser.getStringExtra("StartPoint"));
    }

    @Test
    public void resetPutsTheDefaultButtonsBack() {
        app.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE).edit()
                .putString("Select_PackageNameCircleState3", "com.kakao.talk").commit();
        SimpleSettingsActivity s = open();
        // Resetting puts the default package back into circle slot 3 after confirmation and then
        // restarts the home screen.
        click(s, R.id.btn_simple_menu_setting_initial);
        confirm();
        assertEquals("com.android.gallery3d",
                app.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE).getString("Select_PackageNameCircleState3", null));
        assertEquals(TmodeMainActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void resetAllAlsoForgetsTheMenuGrids() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_key_simple_list", "x").commit();
        SimpleSettingsActivity s = open();
        // Resetting everything also removes the stored grid list, so the menu grids return to
        // their defaults.
        click(s, R.id.btn_simple_setting_all_initial);
        confirm();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("pref_key_simple_list"));
    }

    @Test
    public void togglesFollowTheSystemBroadcasts() {
        SimpleSettingsActivity s = open();
        // Each state is written before its broadcast, so the screen's receiver reads the new value
        // when updating the pair.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        assertTrue(on(s, R.id.btn_simple_airplane_On, R.id.btn_simple_airplane_Off));
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertFalse(on(s, R.id.btn_simple_Wifi_On, R.id.btn_simple_Wifi_Off));
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        // The ALWAYS_ON action is what makes the screen re-read mobile_data here.
        sendBroadcast(new Intent("com.skt.intent.action.ALWAYS_ON"));
        assertTrue(on(s, R.id.btn_simple_DataNetwork_On, R.id.btn_simple_DataNetwork_Off));
    }
}
