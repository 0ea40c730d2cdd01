/*
 * Checks that the home screen's buttons follow the phone state behind them: preferences,
 * content-provider rows, system services and broadcasts, set up through the helpers inherited from
 * AppOnPhone. Most tests open the screen with home(), change one input, then read a view's text,
 * visibility or background resource. Some inputs are set before the screen opens and some after
 * it. Together they cover both the values read at start and the refresh a broadcast triggers.
 * Roaming is switched on with roaming(), either before home() or followed by a broadcast.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.clock.TimeFormatSelectDialogActivity;
import com.skt.tmode.roaming.TimeZoneSelectDialogActivity;
import com.skt.tmode.settings.SimpleSettingsActivity;
import com.skt.tmode.simpleaddapp.AddAppListActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.TimeZone;

import phone.PhoneHost;

/** The home screen's buttons, badges, clock and roaming look (H01-H09). */
public class HomeScreenTest extends AppOnPhone {

    /**
     * Binds the fourth square button to one app by writing its package, activity and label under
     * the SquareState4 keys of SelectedPackageInfo. The badge tests then send counts for that same
     * package. commit() writes synchronously, so the values are in place before the screen reads
     * them.
     */
    private void chooseMessenger() {
        app.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE).edit()
                .putString("Select_PackageNameSquareState4", "com.kakao.talk")
                .putString("Select_ActiviyNameSquareState4", "com.kakao.talk.activity.SplashActivity")
                .putString("Select_ApplicationNameSquareState4", "카카오톡").commit();
    }

    /**
     * Builds a badge broadcast with the target package and the count as extras. The tests send it
     * under three different actions to show that each one reaches the same button.
     */
    private static Intent badge(String action, String packageName, int count) {
        return new Intent(action).putExtra("packageName", packageName).putExtra("count", count);
    }

    /**
     * Returns the drawable resource id a view's background was inflated from, read through
     * Robolectric's shadow, so a background can be compared with an R.drawable constant.
     */
    private static int backgroundRes(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void countsPostedBeforeTheHomeScreenShowOnItsButtons() {
        chooseMessenger();
        // Sent before home() is called, so the badge "4" can only come from a count the screen
        // picks up while starting, not from a live update.
        sendBroadcast(badge("com.skt.intent.action.TMODE_NOTI", "com.kakao.talk", 4));
        TmodeMainActivity home = home();
        assertEquals("4", text(home, R.id.badge_square4));
        assertEquals(View.VISIBLE, home.findViewById(R.id.badge_square4).getVisibility());
    }

    @Test
    public void appBadgesFollowTheirBroadcasts() {
        chooseMessenger();
        TmodeMainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.badge_square4).getVisibility());
        sendBroadcast(badge("com.lge.android.intent.action.TMODE_NOTI", "com.kakao.talk", 2));
        assertEquals("2", text(home, R.id.badge_square4));
        // A count of 0 hides the badge rather than showing "0".
        sendBroadcast(badge("android.intent.action.TSTORE_COUNT_UPDATE", "com.kakao.talk", 0));
        assertEquals(View.GONE, home.findViewById(R.id.badge_square4).getVisibility());
        // a count with no package changes no button
        sendBroadcast(new Intent("com.skt.intent.action.TMODE_EMAIL_NOTI").putExtra("count", 9));
        assertEquals(View.GONE, home.findViewById(R.id.badge_square4).getVisibility());
    }

    @Test
    public void messageButtonShowsTheUnreadMessages() {
        TmodeMainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.badge_circle1).getVisibility());
        ContentValues sms = new ContentValues();
        sms.put("address", "01012345678");
        // Two inbox rows for the same sender: the first has no read column, the second has read=1.
        // The expected badge is "1", so only the first row is counted.
        app.getContentResolver().insert(PhoneHost.SMS_INBOX_URI, sms);
        sms.put("read", 1);
        app.getContentResolver().insert(PhoneHost.SMS_INBOX_URI, sms);
        // The rows were inserted after the screen opened; this broadcast is what makes it recount.
        sendBroadcast(new Intent("com.lge.message.MSG_RECEIVED_ACTION"));
        assertEquals("1", text(home, R.id.badge_circle1));
    }

    @Test
    public void clockButtonMarksASetAlarm() {
        TmodeMainActivity home = home();
        // The alarmSet extra alone decides the clock badge: true shows the label text, false hides
        // the badge.
        sendBroadcast(new Intent("android.intent.action.ALARM_CHANGED").putExtra("alarmSet", true));
        assertEquals("알람", text(home, R.id.badge_circle4));
        sendBroadcast(new Intent("android.intent.action.ALARM_CHANGED").putExtra("alarmSet", false));
        assertEquals(View.GONE, home.findViewById(R.id.badge_circle4).getVisibility());
    }

    @Test
    public void wifiButtonTogglesWifiAndShowsItsState() {
        TmodeMainActivity home = home();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        boolean was = wifi.isWifiEnabled();
        // A tap flips whatever state WifiManager reports, so the check compares against the state
        // read before the tap.
        click(home, R.id.btn_wifi);
        assertEquals(!was, wifi.isWifiEnabled());
        // Here the state is changed directly on the manager and only the broadcast tells the
        // screen. The background must therefore follow the manager's state, not the last tap.
        wifi.setWifiEnabled(false);
        sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(R.drawable.keypad_wifi_off_click, backgroundRes(home.findViewById(R.id.btn_wifi)));
        wifi.setWifiEnabled(true);
        sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(R.drawable.keypad_wifi_on_click, backgroundRes(home.findViewById(R.id.btn_wifi)));
    }

    @Test
    public void roamingSwapsTheAppMenuForTheRoamingButton() {
        TmodeMainActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.func_square_group_rt).getVisibility());
        // Roaming is switched on after the screen opened; the airplane-mode broadcast then gives
        // the screen a reason to check it again.
        roaming();
        sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        // Advances the main looper's clock by five seconds, so work the screen posts with a delay
        // after the broadcast has run before the layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, home.findViewById(R.id.func_square_roaming_rt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.func_square_group_rt).getVisibility());
        // While roaming, the video-call key also takes a different background, checked here
        // alongside the swapped buttons.
        assertEquals(R.drawable.keypad_custom_center, backgroundRes(home.findViewById(R.id.keypad_video_call)));
    }

    @Test
    public void clockShowsTheTimeAndWhileRoamingKoreaTimeWhenChosen() {
        // With the 24-hour setting the clock text matches an HH:mm pattern, which is why the
        // expected value uses that format.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        TmodeMainActivity home = home();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        assertEquals(hhmm.format(new Date()), text(home, R.id.clock_time));
        assertEquals(View.GONE, home.findViewById(R.id.timezone_group).getVisibility());

        roaming();
        // key_time_mode 0 is the choice under which, per the assertions below, the clock shows
        // Seoul time and the time-zone label.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key_time_mode", 0).commit();
        TimeZone local = TimeZone.getDefault();
        // The JVM zone is moved away from Seoul only for the tick, so a clock that followed the
        // local zone would show a different hour. The finally block restores the zone so later
        // tests keep it.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        } finally {
            TimeZone.setDefault(local);
        }
        hhmm.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        assertEquals(hhmm.format(new Date()), text(home, R.id.clock_time));
        assertEquals("한국시간", text(home, R.id.timezone_label));
        assertEquals(View.VISIBLE, home.findViewById(R.id.timezone_group).getVisibility());
    }

    @Test
    public void clockTapsOpenTheTimeZoneAndTimeFormatPopups() {
        roaming();
        TmodeMainActivity home = home();
        // The clock has two separate tap targets: the time-zone group opens the zone popup, and
        // the digits area opens the format popup.
        click(home, R.id.timezone_group);
        assertEquals(TimeZoneSelectDialogActivity.class.getName(), lastStarted().getComponent().getClassName());
        click(home, R.id.clock_number_area);
        assertEquals(TimeFormatSelectDialogActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void appButtonsLaunchTheirAppsAndAHoldChangesThem() {
        TmodeMainActivity home = home();
        // Nothing is written to preferences first, so the third square's label and launch target
        // are present without any app being chosen.
        assertEquals("카메라", text(home, R.id.slot_square3));
        click(home, R.id.slot_square3);
        assertEquals("com.almero.app.vegacamera.Camera", lastStarted().getComponent().getClassName());
        // Holding a button opens the app list, and the AddAppSelectedButtonState extra names the
        // held slot.
        longClick(home, R.id.slot_circle2);
        Intent chooser = lastStarted();
        assertEquals(AddAppListActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals("CircleState2", chooser.getStringExtra("AddAppSelectedButtonState"));
        // the messenger button is empty until an app is chosen for it
        assertEquals("추가", text(home, R.id.slot_square4));
        // On an empty slot, a plain tap already opens the app list, with the slot's state name
        // SquareState4 as the extra.
        click(home, R.id.slot_square4);
        assertEquals("SquareState4", lastStarted().getStringExtra("AddAppSelectedButtonState"));
    }

    @Test
    public void settingsAndAppMenuButtonsOpenTheirScreens() {
        TmodeMainActivity home = home();
        click(home, R.id.btn_settings);
        assertEquals(SimpleSettingsActivity.class.getName(), lastStarted().getComponent().getClassName());
        click(home, R.id.func_square_group_rt);
        assertEquals(TmodeSimpleMenuActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void roamingButtonOffersTheRoamingCallCentre() {
        roaming();
        TmodeMainActivity home = home();
        click(home, R.id.func_square_roaming_rt);
        // confirm() accepts the prompt the tap shows before the call intent is checked.
        confirm();
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // getSchemeSpecificPart() drops the URI scheme, so the number is compared as written.
        assertEquals("+82-2-555-0100", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void hdVoiceShowsOnTheCallKey() {
        TmodeMainActivity home = home();
        // The HDVoice extra of this broadcast switches the call key between the HD drawable and
        // the plain key background.
        sendBroadcast(new Intent("com.almero.action.VoLTE_INDICATOR_VISIBLE").putExtra("HDVoice", true));
        assertEquals(R.drawable.keypad_click_call_hd, backgroundRes(home.findViewById(R.id.keypad_call)));
        sendBroadcast(new Intent("com.almero.action.VoLTE_INDICATOR_VISIBLE").putExtra("HDVoice", false));
        assertEquals(R.drawable.key_background, backgroundRes(home.findViewById(R.id.keypad_call)));
    }
}
