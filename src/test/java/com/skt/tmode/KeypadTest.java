/*
 * Exercises the keypad on the home screen: typing, deleting, and the call, video, message and end
 * keys. Each is tried with and without a typed number, and under roaming, mobile data, a missing
 * SIM and an ongoing call. The typed number and the keypad mode are read from the static
 * TmodeMainActivity.menuManager. Launches, toasts, broadcasts and ringer changes are read from
 * Robolectric's shadows. Call-log rows are added with addCall, but speed dials and contacts are
 * not set in this file, so the expected names and numbers for keys 2 and 3 rely on the shared
 * setup. Holding a key and tapping it take different paths and are tested separately.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.skt.tmode.roaming.RoamingCallDialogActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import phone.PhoneTelecom;

/** The dialer keypad of the home screen (K01-K18). */
public class KeypadTest extends AppOnPhone {

    /**
     * Marks the SIM absent on the shadow TelephonyManager; this is the state that sends the call
     * keys to the emergency dialer.
     */
    private void noSim() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    /**
     * Sets the global mobile_data value that the video key checks before placing a video call.
     */
    private void dataOn() {
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
    }

    /**
     * The number is kept in the static menuManager rather than in a view, so it is read from
     * there.
     */
    private static String number() {
        return TmodeMainActivity.menuManager.getNumber();
    }

    @Test
    public void typingADigitShowsTheNumberAndTheCallLayout() {
        TmodeMainActivity home = home();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layout_call).getVisibility());
        // '*' and '#' are kept in the number just like digits. The first key switches the mode to
        // call_mode_display and disables the settings and app buttons.
        dial(home, "51*#");
        assertEquals("51*#", number());
        assertEquals("call_mode_display", TmodeMainActivity.menuManager.getMode());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_call).getVisibility());
        assertFalse(home.findViewById(R.id.btn_settings).isEnabled());
        assertFalse(home.findViewById(R.id.slot_square1).isEnabled());
    }

    @Test
    public void theNumberStopsAtFiftyCharacters() {
        TmodeMainActivity home = home();
        // Typing 52 characters keeps the first 50 and drops the last two, and a toast reports the
        // refused input.
        String fifty = "0123456789".repeat(5);
        dial(home, fifty + "12");
        assertEquals(fifty, number());
        assertEquals("더 이상 입력할 수 없습니다", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedKeysListTheMatchingContacts() {
        TmodeMainActivity home = home();
        // Typing 498 lists one contact, shown as the name, two spaces and the number. A fourth
        // digit, 0, leaves no match and hides the list.
        dial(home, "498");
        ListView matches = (ListView) home.findViewById(R.id.search_result_list);
        assertEquals(View.VISIBLE, matches.getVisibility());
        assertEquals("김철수  010-1234-5678", matches.getAdapter().getItem(0));
        dial(home, "0");
        assertEquals(View.GONE, matches.getVisibility());
    }

    @Test
    public void tappingAMatchCallsIt() {
        TmodeMainActivity home = home();
        dial(home, "9876");
        ListView matches = (ListView) home.findViewById(R.id.search_result_list);
        // performItemClick with a null view taps row 0. idle() lets work posted by the click run
        // before the started intent is read.
        matches.performItemClick(null, 0, 0);
        idle();
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("01098765432", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void callKeyCallsTheTypedNumber() {
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        click(home, R.id.keypad_call);
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("0212345678", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void aOneOrTwoDigitNumberIsCalledAsItsSpeedDial() {
        TmodeMainActivity home = home();
        // A single typed digit is not dialled as it stands: the call key looks up speed dial 2 and
        // calls its stored number, hyphens included.
        dial(home, "2");
        click(home, R.id.keypad_call);
        assertEquals("010-1234-5678", lastStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void callKeyWhileRoamingAsksWhereToCall() {
        // Roaming is set before home(), and the call key then opens the roaming call dialog
        // instead of calling.
        roaming();
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        click(home, R.id.keypad_call);
        assertEquals(RoamingCallDialogActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void callKeyWithNoNumberOpensTheCallLog() {
        // A missed call exists, so the log has an entry. With nothing typed, the call key opens
        // the call-log component with a RunMode extra of 1.
        addCall("0101", CallLog.Calls.MISSED_TYPE, 1, 0);
        TmodeMainActivity home = home();
        click(home, R.id.keypad_call);
        Intent log = lastStarted();
        assertEquals("com.android.contacts.DialtactsCallLogEntryActivity", log.getComponent().getClassName());
        assertEquals(1, log.getIntExtra("RunMode", -1));
    }

    @Test
    public void withoutSimTheCallKeysOpenTheEmergencyDialer() {
        // With no SIM, both the voice key and the video key open the emergency dialer.
        noSim();
        TmodeMainActivity home = home();
        click(home, R.id.keypad_call);
        assertEquals("com.android.phone.EmergencyDialer", lastStarted().getComponent().getClassName());
        click(home, R.id.keypad_video_call);
        assertEquals("com.android.phone.EmergencyDialer", lastStarted().getComponent().getClassName());
    }

    @Test
    public void holdingTheCallKeyRedialsTheLastVoiceCall() {
        // Of the three rows, the redial goes to the outgoing row added with 0 as its last
        // argument. It does not go to the outgoing row with 1, nor to the later incoming row.
        addCall("0311112222", CallLog.Calls.OUTGOING_TYPE, 0, 0);
        addCall("0313334444", CallLog.Calls.OUTGOING_TYPE, 0, 1);
        addCall("0101230000", CallLog.Calls.INCOMING_TYPE, 0, 0);
        TmodeMainActivity home = home();
        longClick(home, R.id.keypad_call);
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("0311112222", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void holdingTheCallKeyWithNoCallsSaysSo() {
        TmodeMainActivity home = home();
        // With an empty call log, nothing starts and a toast says so.
        longClick(home, R.id.keypad_call);
        assertNull(lastStarted());
        assertEquals("통화기록이 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoKeyVideoCallsTheTypedNumberWhenDataIsOn() {
        dataOn();
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        // With data on, the video key sends the VT_CALL action with the typed number as its data.
        click(home, R.id.keypad_video_call);
        Intent call = lastStarted();
        assertEquals("com.almero.action.VT_CALL", call.getAction());
        assertEquals("0212345678", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void videoKeyNeedsMobileDataAndDoesNothingWhileRoaming() {
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        // With data off, nothing starts and the toast names video calling. Turning data on while
        // roaming still starts nothing.
        click(home, R.id.keypad_video_call);
        assertNull(lastStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("영상통화"));
        dataOn();
        roaming();
        click(home, R.id.keypad_video_call);
        assertNull(lastStarted());
    }

    @Test
    public void videoKeyFillsAndHoldingItDialsTheLastOutgoingNumber() {
        dataOn();
        addCall("0319998888", CallLog.Calls.OUTGOING_TYPE, 0, 4);
        TmodeMainActivity home = home();
        // Holding the video key calls at once with VT_CALL. A tap with nothing typed only fills in
        // the last outgoing number and starts nothing.
        longClick(home, R.id.keypad_video_call);
        assertEquals("com.almero.action.VT_CALL", lastStarted().getAction());
        click(home, R.id.keypad_video_call);
        assertEquals("0319998888", number());
        assertNull(lastStarted());
    }

    @Test
    public void messageKeyWritesToTheTypedNumber() {
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        // The message key starts an ACTION_SENDTO intent whose sms: URI is built from the typed
        // number.
        click(home, R.id.call_message);
        Intent sms = lastStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:0212345678", sms.getDataString());
    }

    @Test
    public void holdingADigitCallsItsSpeedDial() {
        TmodeMainActivity home = home();
        // Holding a digit calls its speed dial directly and does not add the digit to the number.
        longClick(home, R.id.keypad_3);
        Intent call = lastStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("010-2222-3333", call.getData().getSchemeSpecificPart());
        assertEquals("", number());
    }

    @Test
    public void holdingADigitWhileRoamingAsksWhereToCall() {
        roaming();
        TmodeMainActivity home = home();
        longClick(home, R.id.keypad_5);
        Intent popup = lastStarted();
        assertEquals(RoamingCallDialogActivity.class.getName(), popup.getComponent().getClassName());
        // The roamingcall_speeddial extra marks the popup as opened from a speed dial.
        assertTrue(popup.getBooleanExtra("roamingcall_speeddial", false));
    }

    @Test
    public void holdingAnUnsetDigitOpensTheSpeedDialSettings() {
        TmodeMainActivity home = home();
        // Key 7 has no speed dial, so holding it opens the speed-dial settings list and shows a
        // toast.
        longClick(home, R.id.keypad_7);
        assertEquals("com.almero.app.contacts.action.SPEED_DIAL_LISTTYPE", lastStarted().getAction());
        assertEquals("단축번호 설정이 되어있지 않습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keysShowTheSpeedDialNamesUnlessHidden() {
        TmodeMainActivity home = home();
        assertEquals("김철수", text(home, R.id.speeddial_keypad_2));
        assertEquals("이영희", text(home, R.id.speeddial_keypad_3));
        assertEquals("", text(home, R.id.speeddial_keypad_4));
        // With IsDialShow false in SharedKeyDialMain, reloading the speed dials clears the names.
        // idle() lets the reload finish on the main looper.
        app.getSharedPreferences("SharedKeyDialMain", 0).edit().putBoolean("IsDialShow", false).commit();
        TmodeMainActivity.menuManager.loadSpeedDials();
        idle();
        assertEquals("", text(home, R.id.speeddial_keypad_2));
    }

    @Test
    public void missedCallBadgeCountsNewMissedCalls() {
        // Only the two missed-type rows whose third argument is 1 are counted, so the badge reads
        // 2. The missed row with 0 and the incoming row with 1 are not counted.
        addCall("0101", CallLog.Calls.MISSED_TYPE, 1, 0);
        addCall("0102", CallLog.Calls.MISSED_TYPE, 1, 0);
        addCall("0103", CallLog.Calls.MISSED_TYPE, 0, 0);
        addCall("0104", CallLog.Calls.INCOMING_TYPE, 1, 0);
        TmodeMainActivity home = home();
        assertEquals("2", text(home, R.id.notice_misscall));
        assertEquals(View.VISIBLE, home.findViewById(R.id.notice_misscall).getVisibility());
        // The MISSED_CALLS broadcast with number "0" hides the badge as INVISIBLE, not GONE.
        sendBroadcast(new Intent("lge.intent.action.MISSED_CALLS").putExtra("number", "0"));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.notice_misscall).getVisibility());
    }

    @Test
    public void holdingStarTogglesVibrateMode() {
        TmodeMainActivity home = home();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Each hold toggles between normal and vibrate, and the star is never typed into the
        // number.
        longClick(home, R.id.keypad_star);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        longClick(home, R.id.keypad_star);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals("", number());
    }

    @Test
    public void endKeyDeletesAndHoldingItClearsTheNumber() {
        TmodeMainActivity home = home();
        dial(home, "123");
        // A tap deletes one character, so 123 becomes 12. A hold clears everything and returns the
        // mode to call_mode_function.
        click(home, R.id.keypad_end);
        assertEquals("12", number());
        longClick(home, R.id.keypad_end);
        assertEquals("", number());
        assertEquals("call_mode_function", TmodeMainActivity.menuManager.getMode());
        dial(home, "9");
        // The back key clears the typed number as well.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", number());
    }

    @Test
    public void endKeyClosesTheRunningApps() {
        // A fake running task is registered so the end key finds an app to close and shows its
        // confirmation.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName("com.kakao.talk", "com.kakao.talk.activity.SplashActivity");
        task.numRunning = 1;
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        TmodeMainActivity home = home();
        click(home, R.id.keypad_end);
        // The end key stays disabled while the dialog is open and is enabled again once the dialog
        // is confirmed.
        assertFalse(home.findViewById(R.id.keypad_end).isEnabled());
        confirm();
        assertTrue(home.findViewById(R.id.keypad_end).isEnabled());
        assertEquals("모든 애플리케이션이 종료되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endKeyWithNothingRunningShowsNoDialog() {
        TmodeMainActivity home = home();
        click(home, R.id.keypad_end);
        // With no running tasks, no dialog is shown and the key is still enabled afterwards.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(home.findViewById(R.id.keypad_end).isEnabled());
    }

    @Test
    public void holdingTheEndKeyOpensTheGlobalActions() {
        TmodeMainActivity home = home();
        longClick(home, R.id.keypad_end);
        // Only the last recorded broadcast is checked, so this must be the final one the hold
        // sends.
        assertEquals("android.intent.action.SHOW_GLOBAL_ACTION",
                shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void duringACallKeysAreQuietAndTheEndKeyEndsIt() {
        ActivityController<TmodeMainActivity> controller = startHomeController();
        TmodeMainActivity home = controller.get();
        // The call state changes after the screen has started, so the screen has to pick it up
        // while it is running.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        dial(home, "12");
        // During the call, typed digits are ignored and the call key returns to the in-call
        // screen.
        assertEquals("", number());
        click(home, R.id.keypad_call);
        assertEquals(PhoneTelecom.IN_CALL_SCREEN, lastStarted().getComponent().getClassName());
        addCall("0101", CallLog.Calls.MISSED_TYPE, 1, 0);
        // The end key ends the call: a toast is shown and the shadow call state goes back to idle.
        // After that, digits are accepted again and the missed call added during the call shows on
        // the badge.
        click(home, R.id.keypad_end);
        assertEquals("통화를 종료합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(TelephonyManager.CALL_STATE_IDLE, app.getSystemService(TelephonyManager.class).getCallState());
        dial(home, "1");
        assertEquals("1", number());
        assertEquals("1", text(home, R.id.notice_misscall));

        // Once the screen is gone, it no longer listens to the call state.
        controller.pause().stop().destroy();
        assertEquals(PhoneStateListener.LISTEN_NONE,
                shadowOf(app.getSystemService(TelephonyManager.class)).getEventFlags());
    }

    @Test
    public void subscriptionCodeIsBroadcast() {
        TmodeMainActivity home = home();
        // The code is typed without pressing call. The check scans every recorded broadcast for
        // the subscription-mode action.
        dial(home, "#758353266#646#");
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "android.sky.intent.action.START_SKT_SUBSCRIPTION_MODE".equals(i.getAction())));
    }
}
