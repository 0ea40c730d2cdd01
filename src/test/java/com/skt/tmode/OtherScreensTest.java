/*
 * Tests the screens that open around the home screen: the seven-page guide, the roaming call and
 * data-roaming popups, the time zone and time format popups, the low-battery dialog and the
 * mobile-data warning. State passes between screens through Settings.System and Settings.Global
 * values and through the "preferenceGuide" and "BatteryMain" preference files, and the tests read
 * those stores back to see what a button did. Where the lifecycle matters (a guide being
 * destroyed, the home screen stopping behind the settings screen), the test drives an
 * ActivityController step by step; other screens are started directly with start() or taken from
 * the intent the home screen launched with nextStarted() and startNext(). Battery tests change the
 * level with ACTION_BATTERY_CHANGED broadcasts and check both the dialog and the settings it
 * changes.
 */
package com.skt.tmode;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.skt.tmode.battery.BatteryLowDialogActivity;
import com.skt.tmode.clock.TimeFormatSelectDialogActivity;
import com.skt.tmode.guide.GuidePagerActivity;
import com.skt.tmode.roaming.DataRoamingPopUpDialogActivity;
import com.skt.tmode.roaming.RoamingCallDialogActivity;
import com.skt.tmode.roaming.TimeZoneSelectDialogActivity;
import com.skt.tmode.settings.SimpleSettingsActivity;
import com.skt.tmode.warning.WarningDataNetworkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The guide, the roaming popups, the low-battery dialog and the data warning (G01, R01-R04, B01-B03, W01). */
public class OtherScreensTest extends AppOnPhone {

    /**
     * The file name must match the one the guide writes its hide-next-time choice to, or these
     * reads would always see the default.
     */
    private SharedPreferences guidePrefs() {
        return app.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE);
    }

    @Test
    public void guideShowsSevenPagesAndRemembersHideNextTime() {
        // Builds the guide from the exact intent the home screen launched, so it receives the same
        // extras as a launch from home; setup() runs create, start and resume.
        ActivityController<GuidePagerActivity> controller = Robolectric.buildActivity(GuidePagerActivity.class,
                nextStarted(startGuideFromHome())).setup();
        GuidePagerActivity guide = controller.get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // Page indices run from 0 to 6; the idle lets the pager's page-change callbacks run before
        // the checkbox is read.
        assertEquals(7, pager.getAdapter().getCount());
        pager.setCurrentItem(6, false);
        idle();
        // Launched from home, the hide-next-time box arrives ticked on the last page.
        assertTrue(guide.findViewById(R.id.guide_cb_hide_next_time).isSelected());
        click(guide, R.id.guide_btn_start);
        assertTrue(guidePrefs().getBoolean("mGuideHideNextTime", false));
    }

    /**
     * The home screen has to start first so that nextStarted can find the guide intent it
     * launched; the class name it returns is the key for that lookup.
     */
    private String startGuideFromHome() {
        startHome();
        return GuidePagerActivity.class.getName();
    }

    @Test
    public void untickedHideNextTimeStaysUntickedAfterPaging() {
        GuidePagerActivity guide = start(GuidePagerActivity.class, nextStarted(startGuideFromHome()));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        pager.setCurrentItem(6, false);
        idle();
        // Unticks the box, then pages to the first page and back, checking that returning to the
        // last page does not tick it again.
        click(guide, R.id.guide_cb_hide_next_time);
        assertFalse(guide.findViewById(R.id.guide_cb_hide_next_time).isSelected());
        pager.setCurrentItem(0, false);
        idle();
        pager.setCurrentItem(6, false);
        idle();
        click(guide, R.id.guide_btn_start);
        // The default of true means a missing key also fails, so the guide must write false
        // explicitly.
        assertFalse(guidePrefs().getBoolean("mGuideHideNextTime", true));
    }

    @Test
    public void closingTheGuideWithDataOnWarnsAboutData() {
        // Mobile data is switched on before the guide is created, which is the condition for the
        // warning on close.
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        ActivityController<GuidePagerActivity> controller = Robolectric.buildActivity(GuidePagerActivity.class,
                nextStarted(startGuideFromHome())).setup();
        click(controller.get(), R.id.guide_btn_close);
        // The warning is looked for only after pause, stop and destroy have all run and posted
        // work has settled, so it may be launched at any of those steps.
        controller.pause().stop().destroy();
        idle();
        assertEquals("datanetwork_mode_off",
                nextStarted(WarningDataNetworkActivity.class.getName()).getStringExtra("mode"));
    }

    @Test
    public void guideFromTheSettingsHidesTheStartAndKeepsTheChoice() {
        // guideIntent(app, false) builds the launch used from the settings screen, which behaves
        // differently from a launch from home.
        GuidePagerActivity guide = start(GuidePagerActivity.class, TmodeIntents.guideIntent(app, false));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        pager.setCurrentItem(6, false);
        idle();
        // On this path the start button is hidden, close simply finishes, and the hide-next-time
        // key is never written at all.
        assertFalse(guide.findViewById(R.id.guide_btn_start).isShown());
        click(guide, R.id.guide_btn_close);
        assertTrue(guide.isFinishing());
        assertFalse(guidePrefs().contains("mGuideHideNextTime"));
    }

    @Test
    public void roamingCallGoesToKoreaOrLocally() {
        // Roaming is set before the home screen is created, so dialing the call button goes
        // through the roaming popup.
        roaming();
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        click(home, R.id.keypad_call);
        RoamingCallDialogActivity popup = startNext(RoamingCallDialogActivity.class);
        // The popup's label starts with the Korea-time prefix followed by the time.
        assertTrue(text(popup, R.id.korea_time).startsWith("한국시간 "));
        click(popup, R.id.btn_call_korea);
        Intent call = lastStarted();
        assertEquals("0212345678", call.getData().getSchemeSpecificPart());
        // The call mode extra is 0 for the Korea call and, below, 1 for the local call; the
        // default of -1 makes a missing extra fail.
        assertEquals(0, call.getIntExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", -1));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void roamingRedialAndSpeedDialCallTheirNumbersLocally() {
        roaming();
        // A single outgoing log entry makes it the number that a long press on the call button
        // redials.
        addCall("0311112222", android.provider.CallLog.Calls.OUTGOING_TYPE, 0, 0);
        TmodeMainActivity home = home();
        longClick(home, R.id.keypad_call);
        click(startNext(RoamingCallDialogActivity.class), R.id.btn_call_other);
        Intent call = lastStarted();
        assertEquals("0311112222", call.getData().getSchemeSpecificPart());
        assertEquals(1, call.getIntExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", -1));

        // A long press on key 3 uses speed dial 3, and its number is passed on with the hyphens
        // kept.
        longClick(home, R.id.keypad_3);
        click(startNext(RoamingCallDialogActivity.class), R.id.btn_call_other);
        assertEquals("010-2222-3333", lastStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void roamingDataNeedsBothAgreementsToBeTurnedOn() {
        DataRoamingPopUpDialogActivity popup = start(DataRoamingPopUpDialogActivity.class, new Intent());
        // The positive button stays disabled after the first agreement alone and is enabled only
        // once both groups are clicked.
        assertFalse(popup.findViewById(R.id.positiveButton).isEnabled());
        click(popup, R.id.agree_01_group);
        assertFalse(popup.findViewById(R.id.positiveButton).isEnabled());
        click(popup, R.id.agree_02_group);
        assertTrue(popup.findViewById(R.id.positiveButton).isEnabled());
        click(popup, R.id.positiveButton);
        // Confirming writes DATA_ROAMING as 1; the negative button of a fresh popup writes it back
        // to 0.
        assertEquals(1, global(Settings.Global.DATA_ROAMING));
        assertTrue(popup.isFinishing());
        click(start(DataRoamingPopUpDialogActivity.class, new Intent()), R.id.negativeButton);
        assertEquals(0, global(Settings.Global.DATA_ROAMING));
    }

    @Test
    public void timeZonePopupSetsKoreaTimeAndTheHourFormat() {
        roaming();
        TmodeMainActivity home = home();
        click(home, R.id.timezone_group);
        TimeZoneSelectDialogActivity popup = startNext(TimeZoneSelectDialogActivity.class);
        // Picking Korea time stores key_time_mode 0 (the default of -1 would reveal a missing
        // write), and the ticked box writes "24" to TIME_12_24 when OK is pressed.
        click(popup, R.id.text_korea_time);
        ((CheckBox) popup.findViewById(R.id.checkbox_time_type)).setChecked(true);
        click(popup, R.id.btn_ok_popup);
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("key_time_mode", -1));
        assertEquals("24", Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24));
        // The home screen's time zone label is updated as soon as the popup is confirmed, with no
        // restart.
        assertEquals("한국시간", text(home, R.id.timezone_label));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void timeFormatPopupSetsTheHourFormatOnOkOnly() {
        TmodeMainActivity home = home();
        click(home, R.id.clock_number_area);
        TimeFormatSelectDialogActivity popup = startNext(TimeFormatSelectDialogActivity.class);
        ((CheckBox) popup.findViewById(R.id.btn_time_24_check)).setChecked(true);
        // Cancel leaves TIME_12_24 unset even though the box was ticked; only OK writes the
        // format.
        click(popup, R.id.time_btn_cancel);
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24));
        // A second popup is started directly with an empty intent, which shows the popup does not
        // need any extras to work.
        popup = start(TimeFormatSelectDialogActivity.class, new Intent());
        ((CheckBox) popup.findViewById(R.id.btn_time_24_check)).setChecked(true);
        click(popup, R.id.time_btn_ok);
        assertEquals("24", Settings.System.getString(app.getContentResolver(), Settings.System.TIME_12_24));
    }

    @Test
    public void lowBatterySavesPowerAndChargingRestoresTheSettings() {
        ContentResolver cr = app.getContentResolver();
        // Seeds known values so the restore after charging can be checked against them.
        Settings.System.putInt(cr, "touch_vibration_level", 6);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
        Settings.System.putInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        home();
        // A level of 20 is low enough to start the dialog; OK then turns off Wi-Fi and sync, sets
        // vibration to 0, brightness to 77 and the timeout to 15000 ms.
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        BatteryLowDialogActivity dialog = startNext(BatteryLowDialogActivity.class);
        click(dialog, R.id.dial_btn_ok);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(0, Settings.System.getInt(cr, "touch_vibration_level", -1));
        assertEquals(77, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(15000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertFalse(ContentResolver.getMasterSyncAutomatically());

        // A level of 80 puts every saved value back and clears SetBatteryLow; its default of true
        // means a missing key also fails.
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        assertTrue(wifi.isWifiEnabled());
        assertEquals(6, Settings.System.getInt(cr, "touch_vibration_level", -1));
        assertEquals(200, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(60000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, -1));
        assertFalse(app.getSharedPreferences("BatteryMain", Context.MODE_PRIVATE).getBoolean("SetBatteryLow", true));
    }

    @Test
    public void lowBatteryDialogShowsOnceAndCancelChangesNothing() {
        ContentResolver cr = app.getContentResolver();
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 200);
        home();
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        BatteryLowDialogActivity dialog = startNext(BatteryLowDialogActivity.class);
        // A further drop to 15 while the first dialog is still open must not start a second one.
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 15));
        assertNull(nextStarted(BatteryLowDialogActivity.class.getName()));
        click(dialog, R.id.dial_btn_cancel);
        // Cancel only records that it was pressed; it changes no setting, so charging to 80 below
        // finds brightness still at 200.
        assertTrue(app.getSharedPreferences("BatteryMain", Context.MODE_PRIVATE).getBoolean("ClickedCancelButtonOPSMD", false));
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        assertEquals(200, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void eachScreenKeepsItsOwnLowBatteryWatch() {
        ActivityController<TmodeMainActivity> home = startHomeController();
        click(home.get(), R.id.btn_settings);
        // The home screen is paused and then stopped behind the settings screen, so the
        // low-battery reading arrives while settings is in front.
        home.pause();
        ActivityController<SimpleSettingsActivity> settings = Robolectric.buildActivity(SimpleSettingsActivity.class,
                nextStarted(SimpleSettingsActivity.class.getName())).setup();
        home.stop();
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        assertNotNull(nextStarted(BatteryLowDialogActivity.class.getName()));
        settings.pause();
        // After the home screen comes back and settings is destroyed, a reading of 60 rearms the
        // check and the next reading of 20 must launch the dialog again, so destroying settings
        // must not stop the home screen's own watch.
        home.restart().start().resume();
        settings.stop().destroy();
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 60));
        sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20));
        assertNotNull(nextStarted(BatteryLowDialogActivity.class.getName()));
    }

    @Test
    public void dataWarningAllowsOrBlocksMobileData() {
        WarningDataNetworkActivity warning = start(WarningDataNetworkActivity.class,
                new Intent().putExtra("mode", "datanetwork_mode_off"));
        // Back is ignored, so the user has to choose one of the two buttons.
        warning.onBackPressed();
        assertFalse(warning.isFinishing());
        assertEquals("허용", text(warning, R.id.positiveButton));
        // In "datanetwork_mode_off" the positive button allows mobile data (1); in
        // "datanetwork_mode_on" the negative button blocks it (0).
        click(warning, R.id.positiveButton);
        assertEquals(1, global("mobile_data"));
        assertTrue(warning.isFinishing());
        click(start(WarningDataNetworkActivity.class, new Intent().putExtra("mode", "datanetwork_mode_on")), R.id.negativeButton);
        assertEquals(0, global("mobile_data"));
    }
}
