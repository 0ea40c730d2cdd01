/*
 * Base class for the Robolectric tests. Before each test it sets up the stubbed phone, makes
 * paused AsyncTasks run at once, and resets the app's static flags and call counters. Its helpers
 * start activities, click views and read texts, and each one idles the main looper so posted work
 * has run before the test looks. The started-activity helpers share one queue of intents drawn
 * from the application's shadow, so nextStarted, lastStarted and startNext each consume what they
 * return, and every intent is seen at most once.
 */
package com.skt.tmode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.skt.tmode.agent.AppCallCounts;
import com.skt.tmode.agent.EntryUXService;
import com.skt.tmode.common.VolteIndicator;
import com.skt.tmode.guide.GuidePagerActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.LinkedList;

import phone.PhoneHost;

/**
 * The app on the phone of stubs/: each test starts from the phone as PhoneHost sets it up. The
 * app's static flags live as long as the class loader, so they start again from their initial
 * values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppOnPhone {
    protected Application app;

    @Before
    public void setUpPhone() throws IllegalAccessException {
        PhoneHost.setUp();
        // Runs each AsyncTask's background work on the calling thread; its results still reach the
        // UI only when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        TmodeMainActivity.guideShown = false;
        GuidePagerActivity.guideClosed = false;
        TmodeIntents.lowStorageWarned = false;
        TmodeIntents.wifiToggledInSettings = false;
        TmodeIntents.showHomeOnStart = true;
        KeypadManager.setKeyEventsBlocked(false);
        VolteIndicator.hdVoiceEnabled = false;
        VolteIndicator.indicatorVisible = false;
        // Every public field of the snapshot is zeroed by reflection, and setInt throws for a
        // field that cannot take an int, which would fail the setup.
        AppCallCounts counts = new EntryUXService().getSnapshot();
        for (java.lang.reflect.Field count : AppCallCounts.class.getFields()) {
            count.setInt(counts, 0);
        }
    }

    /** The home screen as the phone starts it, through the HOME intent. */
    protected TmodeMainActivity startHome() {
        return startHomeController().get();
    }

    /** The same, with its controller, for tests that take it through its lifecycle. */
    protected ActivityController<TmodeMainActivity> startHomeController() {
        // setup takes the activity through create, start, post-create, resume and visible, and
        // idle then runs what those steps posted.
        ActivityController<TmodeMainActivity> home = Robolectric.buildActivity(TmodeMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        idle();
        return home;
    }

    /** The home screen, with what its start opened (the guide) already looked at. */
    protected TmodeMainActivity home() {
        TmodeMainActivity home = startHome();
        // Drains the intents queued by the start, such as the guide, so later lookups only see
        // what the test itself causes.
        lastStarted();
        return home;
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The intent is pointed at the class before the build, so the activity starts even when
        // the intent has no component.
        T activity = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity of the class that the app asked for, with the app's intent. */
    protected <T extends Activity> T startNext(Class<T> cls) {
        // The intent comes from the app's own start, so any extras the app put on it reach the
        // activity.
        return start(cls, nextStarted(cls.getName()));
    }

    /** The activities that the app started and that no test has looked at, oldest first. */
    private final LinkedList<Intent> started = new LinkedList<>();

    /** Robolectric hands out the newest intent first, so each older one goes before it. */
    private void collectStarted() {
        // New intents are inserted where the old entries end, each one before the intent drawn
        // just before it. Starts A, B, C come back as C, B, A and leave the queue as the old
        // entries followed by A, B, C.
        int at = started.size();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(at, i);
        }
    }

    /** The next intent the app started for the class, skipping older others; null when there is none. */
    protected Intent nextStarted(String className) {
        collectStarted();
        // Intents for other classes that come before the match are dropped, so a later call will
        // not find them.
        while (!started.isEmpty()) {
            Intent intent = started.removeFirst();
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                return intent;
            }
        }
        return null;
    }

    /** The last of the activities started since the last look. */
    protected Intent lastStarted() {
        collectStarted();
        // Null when nothing was started; the queue is emptied either way, so each intent is looked
        // at only once.
        Intent last = started.peekLast();
        started.clear();
        return last;
    }

    /** Waits for work that the app hands to a thread of its own and then to the UI thread. */
    protected static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with 20 ms sleeps, about two seconds, idling the main looper each
        // time so posted results land. On timeout it returns quietly and leaves the check to the
        // caller's assertion.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void longClick(Activity activity, int id) {
        activity.findViewById(id).performLongClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    protected static void dial(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // Star and sharp have their own ids, and any other character c is looked up by name as
            // keypad_c, so '5' becomes keypad_5.
            int id = c == '*' ? R.id.keypad_star : c == '#' ? R.id.keypad_sharp
                    : activity.getResources().getIdentifier("keypad_" + c, "id", activity.getPackageName());
            click(activity, id);
        }
    }

    protected void addCall(String number, int type, int isNew, int typeEx) {
        ContentValues call = new ContentValues();
        // The values are stored under the call log column names number, type and new, and type_ex
        // is written as given.
        call.put("number", number);
        call.put("type", type);
        call.put("new", isNew);
        // The date is the current time, so this row is the newest when the call log is sorted by
        // date.
        call.put("date", System.currentTimeMillis());
        call.put("type_ex", typeEx);
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    protected void roaming() {
        // Only the shadow TelephonyManager's network roaming flag is changed.
        shadowOf(app.getSystemService(TelephonyManager.class)).setIsNetworkRoaming(true);
    }

    protected int global(String key) {
        // -1 marks a missing key, so tests can tell it apart from a stored 0.
        return Settings.Global.getInt(app.getContentResolver(), key, -1);
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        // Reads the message view of the newest dialog, which uses the ids that DialogBuilder fills
        // in.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    /** Taps the confirming button of the dialog shown last, the negative one in this app. */
    protected static void confirm() {
        // The click runs the DialogBuilder listener and dismisses the dialog, and idle then runs
        // what the listener posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        idle();
    }

    protected void sendBroadcast(Intent intent) {
        // Broadcasts to the receivers registered on the application, and idle lets them run before
        // the test goes on.
        app.sendBroadcast(intent);
        idle();
    }
}
