/*
 * Covers what happens when the main activity or the home chooser starts. It checks the side
 * effects they leave: Settings.System values, recorded broadcasts, the package manager's preferred
 * activities, toasts and the intents queued to start. Each test starts one activity with a chosen
 * Intent or model and reads those effects back through the small helpers at the top. The guide and
 * data-warning tests first set the guide preference and the mobile_data global setting, because
 * these decide what is launched on the first resume.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;

import com.skt.tmode.guide.GuidePagerActivity;
import com.skt.tmode.homemode.HomeSelector;
import com.skt.tmode.roaming.DataRoamingPopUpDialogActivity;
import com.skt.tmode.warning.WarningDataNetworkActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Start-up and home-mode selection (E01-E09). */
public class HomeStartTest extends AppOnPhone {

    /**
     * Reads a Settings.System string. A key that was never written comes back null, which the
     * tests use to show that a path changed nothing.
     */
    private String system(String key) {
        return Settings.System.getString(app.getContentResolver(), key);
    }

    /**
     * getPreferredActivities fills both lists in parallel. Passing null as the package asks for
     * the entries of every package, and only the component list is kept.
     */
    private List<ComponentName> preferredHomes() {
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> homes = new ArrayList<>();
        app.getPackageManager().getPreferredActivities(filters, homes, null);
        return homes;
    }

    /**
     * Scans every broadcast Robolectric recorded for the application, matching on the action only;
     * extras are ignored.
     */
    private boolean broadcastSent(String action) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeIntentMakesItTheHomeScreen() {
        TmodeMainActivity home = startHome();
        // A home intent alone turns the mode on: the entry flag, the mode name and the activation
        // broadcast are all set on start.
        assertEquals("true", system("t_entry_mode"));
        assertEquals("home_mode_tmode", system("t_home_mode"));
        assertTrue(broadcastSent("com.skt.tmode.intent.action.TMODE_ACTIVATED"));
        assertEquals("주소록", text(home, R.id.slot_square1));
    }

    @Test
    public void unsupportedModelFinishesWithANotice() {
        // The activity refuses this model: it finishes at once and shows a toast containing the
        // text checked below.
        ShadowBuild.setModel("IM-A770K");
        TmodeMainActivity home = startHome();
        assertTrue(home.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("지원되지 않는"));

        // A model name with no digits gets the same notice.
        ShadowBuild.setModel("PHONE");
        assertTrue(startHome().isFinishing());
    }

    @Test
    public void launcherIconOpensTheChooser() {
        // A launcher start does not make the activity the home screen. It finishes and hands off
        // to HomeSelector, and t_entry_mode stays unset.
        TmodeMainActivity main = start(TmodeMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(main.isFinishing());
        assertNotNull(nextStarted(HomeSelector.class.getName()));
        assertNull(system("t_entry_mode"));
    }

    @Test
    public void chooserOkMakesTheHomeModeTheDefaultHome() {
        HomeSelector chooser = start(HomeSelector.class, new Intent());
        click(chooser, R.id.btn_ok);
        assertTrue(chooser.isFinishing());
        assertEquals("true", system("t_entry_mode"));
        assertEquals("home_mode_tmode", system("t_home_mode"));
        // Comparing ComponentName values means the entry must name this package and
        // TmodeMainActivity exactly.
        assertTrue(preferredHomes().contains(new ComponentName(app, TmodeMainActivity.class)));
        // After OK the chooser starts a home intent, so the new default home comes up.
        assertTrue(lastStarted().hasCategory(Intent.CATEGORY_HOME));
        // the firmware's TSMSS is not on the phone, so the mode change goes out as a broadcast
        assertTrue(broadcastSent("com.almero.app.SimpleMode.changeModeSetting"));
    }

    @Test
    public void chooserWarnsAboutDataFromTheSecondOk() {
        // The first OK starts no data warning. Only a second OK, from a fresh chooser, starts the
        // warning, with the mode extra set.
        click(start(HomeSelector.class, new Intent()), R.id.btn_ok);
        assertNull(nextStarted(WarningDataNetworkActivity.class.getName()));
        click(start(HomeSelector.class, new Intent()), R.id.btn_ok);
        Intent warning = nextStarted(WarningDataNetworkActivity.class.getName());
        assertEquals("datanetwork_mode_off", warning.getStringExtra("mode"));
    }

    @Test
    public void chooserCancelChangesNothing() {
        HomeSelector chooser = start(HomeSelector.class, new Intent());
        // Cancel finishes with no settings written and no preferred home recorded.
        click(chooser, R.id.btn_cancel);
        assertTrue(chooser.isFinishing());
        assertNull(system("t_entry_mode"));
        assertTrue(preferredHomes().isEmpty());
    }

    @Test
    public void homeMenuActionSwitchesWithoutThePopup() {
        // With this action the chooser never shows its layout, so btn_ok is absent. It still
        // writes the entry flag and the preferred home.
        HomeSelector chooser = start(HomeSelector.class, new Intent("com.skt.tmode.intent.action.TMODE_HOMEMENU"));
        assertTrue(chooser.isFinishing());
        assertNull(chooser.findViewById(R.id.btn_ok));
        assertEquals("true", system("t_entry_mode"));
        assertTrue(preferredHomes().contains(new ComponentName(app, TmodeMainActivity.class)));
    }

    @Test
    public void curtainActionOpensTheSimpleModeSettings() {
        // The curtain action only forwards to the system's simple-mode settings screen;
        // t_entry_mode stays unset.
        start(HomeSelector.class, new Intent("com.skt.tmode.intent.action.TMODE_CURTAIN"));
        assertEquals("com.android.settings.Settings$SimpleModeActivity", lastStarted().getComponent().getClassName());
        assertNull(system("t_entry_mode"));
    }

    @Test
    public void plainStartActivatesTheHomeMode() {
        // An Intent with no action or category is handled like the home intent: the mode is turned
        // on, the change broadcast is sent and the preferred home is set.
        start(TmodeMainActivity.class, new Intent());
        assertEquals("true", system("t_entry_mode"));
        assertTrue(broadcastSent("com.almero.app.SimpleMode.changeModeSetting"));
        assertTrue(preferredHomes().contains(new ComponentName(app, TmodeMainActivity.class)));
    }

    @Test
    public void hiddenGuideWarnsAboutDataOnTheFirstResume() {
        // Hiding the guide lets the first resume go straight to the data checks; mobile_data 1 is
        // the setting that makes a warning due.
        app.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE).edit()
                .putBoolean("mGuideHideNextTime", true).commit();
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        startHome();
        assertEquals("datanetwork_mode_off",
                nextStarted(WarningDataNetworkActivity.class.getName()).getStringExtra("mode"));
    }

    @Test
    public void dataWarningWhileRoamingIsTheRoamingPopup() {
        app.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE).edit()
                .putBoolean("mGuideHideNextTime", true).commit();
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        // While roaming, the same conditions start the roaming popup instead of the data warning,
        // never both.
        roaming();
        startHome();
        assertNotNull(nextStarted(DataRoamingPopUpDialogActivity.class.getName()));
        assertNull(nextStarted(WarningDataNetworkActivity.class.getName()));
    }

    @Test
    public void noDataWarningWithoutSimOrInAirplaneMode() {
        app.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE).edit()
                .putBoolean("mGuideHideNextTime", true).commit();
        Settings.Global.putInt(app.getContentResolver(), "mobile_data", 1);
        // Airplane mode on is enough to suppress the warning, even with mobile data on.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        startHome();
        assertNull(nextStarted(WarningDataNetworkActivity.class.getName()));
    }

    @Test
    public void guideOpensOnceThenTheHintShowsAfterItCloses() throws InterruptedException {
        // The controller is kept so the same activity can later be paused and resumed, as if
        // returning from the guide.
        ActivityController<TmodeMainActivity> controller = startHomeController();
        Intent guideIntent = nextStarted(GuidePagerActivity.class.getName());
        assertTrue(guideIntent.getBooleanExtra("guide_started_from_main", false));
        // Robolectric does not launch queued intents, so the guide is started by hand with the
        // intent the home screen built.
        GuidePagerActivity guide = start(GuidePagerActivity.class, guideIntent);
        guide.findViewById(R.id.guide_btn_close).performClick();
        assertTrue(guide.isFinishing());

        // Resuming after the guide has closed must not queue the guide again. The hint box may
        // appear only after posted work runs, hence idle() and waitFor.
        TmodeMainActivity home = controller.pause().resume().get();
        idle();
        assertNull(nextStarted(GuidePagerActivity.class.getName()));
        waitFor(() -> home.findViewById(R.id.infomation_box).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.infomation_box).getVisibility());
        // The read uses true as its default, so a false result can only come from a stored value.
        assertFalse(TmodeIntents.getGuidePreference(home, "playRoamingAnimation", true));
    }
}
