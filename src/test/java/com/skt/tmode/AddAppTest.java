/*
 * Robolectric tests that drive the home screen and the menu through clicks. A test holds a home
 * button, picks an app in AddAppListActivity, chooses an icon in AddAppMatrixActivity and confirms
 * the dialog, then checks the SelectedPackageInfo preferences and the redrawn button. Activities
 * the app asks for are started by hand with startNext, so the order of clicks and startNext calls
 * follows the app's flow. The grid tests run the same steps through TmodeSimpleMenuActivity and
 * AddRoamingAppListActivity, and every test starts from AppOnPhone's phone set-up.
 */
package com.skt.tmode;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.skt.tmode.simpleaddapp.AppEntry;
import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.simpleaddapp.AddAppListActivity;
import com.skt.tmode.simpleaddapp.AddAppMatrixActivity;
import com.skt.tmode.simpleaddapp.AddRoamingAppListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the apps of the home buttons and of the menu grid (A01-A06). */
public class AddAppTest extends AppOnPhone {

    /**
     * The preferences where each button's chosen package, activity, app name and icon number are
     * stored, keyed per slot with suffixes such as CircleState3.
     */
    private SharedPreferences selected() {
        return app.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
    }

    /**
     * Matches on the non-localized label set on the resolve info, and fails the test when no row
     * carries it.
     */
    private static void pick(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppEntry entry = (AppEntry) list.getAdapter().getItem(i);
            if (label.contentEquals(entry.resolveInfo.nonLocalizedLabel)) {
                // The row is clicked with no view, and both the position and the id are the row
                // index.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no " + label);
    }

    /** The home button's app chooser, from a hold on the button. */
    private AddAppListActivity chooserFor(TmodeMainActivity home, int slot) {
        // The hold opens the chooser, and startNext then starts the intent the app asked for.
        longClick(home, slot);
        return startNext(AddAppListActivity.class);
    }

    @Test
    public void chosenAppAndIconGoOnTheHomeButton() {
        TmodeMainActivity home = home();
        AddAppListActivity chooser = chooserFor(home, R.id.slot_circle3);
        pick((ListView) chooser.findViewById(R.id.listViewAddApp), "카카오톡");
        click(chooser, R.id.addapp_list_next);
        AddAppMatrixActivity icons = startNext(AddAppMatrixActivity.class);
        // The icon screen shows the name of the app picked in the chooser.
        assertEquals("카카오톡", text(icons, R.id.simple_add_app_img_selected_name));
        // Icon 7b is stored as icon number 7, which is checked below.
        click(icons, R.id.simple_add_app_icon_7b);
        click(icons, R.id.simple_add_app_btn_complete);
        assertEquals("선택된 아이콘이 설정됩니다.", dialogMessage());
        // After confirming, the choice is stored and the app goes back to the home screen.
        confirm();
        assertEquals("com.kakao.talk", selected().getString("Select_PackageNameCircleState3", null));
        assertEquals(7, selected().getInt("Select_SelectedIconiNumCircleState3", -1));
        assertEquals(TmodeMainActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The home screen is not resumed here, so the refresh is triggered by hand before the
        // button is read.
        TmodeMainActivity.entryUxManager.refresh();
        assertEquals("카카오톡", text(home, R.id.slot_circle3));
    }

    @Test
    public void aButtonGivenAnotherAppDropsTheOldAppsBadge() {
        // The button starts out holding the package that the badge broadcast below targets.
        selected().edit().putString("Select_PackageNameCircleState3", "com.kakao.talk")
                .putString("Select_ApplicationNameCircleState3", "카카오톡").commit();
        ActivityController<TmodeMainActivity> controller = startHomeController();
        TmodeMainActivity home = controller.get();
        // A badge broadcast for that package with count 6 makes this button's badge show 6.
        sendBroadcast(new Intent("com.skt.intent.action.TMODE_NOTI").putExtra("packageName", "com.kakao.talk")
                .putExtra("count", 6));
        assertEquals("6", text(home, R.id.badge_circle3));
        AddAppListActivity chooser = chooserFor(home, R.id.slot_circle3);
        // Pausing the home screen while the chooser runs, and resuming it afterwards, lets the
        // resume path redraw the button.
        controller.pause();
        pick((ListView) chooser.findViewById(R.id.listViewAddApp), "설정");
        click(chooser, R.id.addapp_list_next);
        // Complete is clicked without choosing an icon, so the default icon is kept.
        click(startNext(AddAppMatrixActivity.class), R.id.simple_add_app_btn_complete);
        confirm();
        controller.resume();
        idle();
        assertEquals("설정", text(home, R.id.slot_circle3));
        // The badge belonged to the old package, so it is hidden once another app takes the
        // button.
        assertEquals(View.GONE, home.findViewById(R.id.badge_circle3).getVisibility());
    }

    @Test
    public void anAppOnAnotherButtonAsksFirst() {
        TmodeMainActivity home = home();
        AddAppListActivity chooser = chooserFor(home, R.id.slot_circle3);
        // This app already sits on another home button, so completing asks a question instead of
        // saving.
        pick((ListView) chooser.findViewById(R.id.listViewAddApp), "주소록");
        click(chooser, R.id.addapp_list_next);
        click(startNext(AddAppMatrixActivity.class), R.id.simple_add_app_btn_complete);
        assertEquals("이미 등록된 앱입니다. 등록하시겠습니까?", dialogMessage());
    }

    @Test
    public void reIconingTheButtonsOwnAppIsNoDuplicate() {
        TmodeMainActivity home = home();
        AddAppListActivity chooser = chooserFor(home, R.id.slot_circle3);
        // The chooser shows the button's current app, which here is the default.
        assertEquals("갤러리", text(chooser, R.id.simple_current_app_tv_app_name));
        // Going on without picking keeps the button's own app, so no duplicate question appears
        // and the default icon message shows.
        click(chooser, R.id.addapp_list_next);
        AddAppMatrixActivity icons = startNext(AddAppMatrixActivity.class);
        click(icons, R.id.simple_add_app_btn_complete);
        assertEquals("기본 아이콘이 설정됩니다.", dialogMessage());

        // Cancelled, then another icon: the dialog follows the new icon.
        ShadowDialog.getLatestDialog().cancel();
        // A new icon is chosen after the cancel, and the next complete shows the message for a
        // chosen icon.
        click(icons, R.id.simple_add_app_icon_7b);
        click(icons, R.id.simple_add_app_btn_complete);
        assertEquals("선택된 아이콘이 설정됩니다.", dialogMessage());
    }

    @Test
    public void resetPutsTheButtonsDefaultBack() {
        // The button starts with a chosen app, so the reset has something to remove.
        selected().edit().putString("Select_PackageNameCircleState3", "com.kakao.talk")
                .putString("Select_ActiviyNameCircleState3", "com.kakao.talk.activity.SplashActivity")
                .putString("Select_ApplicationNameCircleState3", "카카오톡").commit();
        TmodeMainActivity home = home();
        assertEquals("카카오톡", text(home, R.id.slot_circle3));
        AddAppListActivity chooser = chooserFor(home, R.id.slot_circle3);
        // Reset asks for confirmation, and confirming removes the stored package key and goes back
        // home.
        click(chooser, R.id.init_simple_currnet_app);
        confirm();
        assertFalse(selected().contains("Select_PackageNameCircleState3"));
        assertEquals(TmodeMainActivity.class.getName(), lastStarted().getComponent().getClassName());
        TmodeMainActivity.entryUxManager.refresh();
        // With the key gone, the button falls back to its default app.
        assertEquals("갤러리", text(home, R.id.slot_circle3));
    }

    @Test
    public void messengerButtonNeedsAnApp() {
        AddAppListActivity chooser = chooserFor(home(), R.id.slot_square4);
        // The square4 slot has no app by default, so the chooser shows the add label.
        assertEquals("추가", text(chooser, R.id.simple_current_app_tv_app_name));
        click(chooser, R.id.addapp_list_next);
        assertEquals("버튼에 등록할 앱을 선택하세요.", dialogMessage());
        // Nothing is started while the warning is showing.
        assertNull(lastStarted());
    }

    private TmodeSimpleMenuActivity openMenu() {
        // The menu grid opens from a click on func_square_group_rt on the home screen.
        click(home(), R.id.func_square_group_rt);
        return startNext(TmodeSimpleMenuActivity.class);
    }

    @Test
    public void appChosenForTheGridAddSlotIsKept() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = (GridView) menu.findViewById(R.id.tmodeGridView);
        // The last grid cell is the add slot.
        int add = simple.getAdapter().getCount() - 1;
        simple.performItemClick(null, add, add);
        AddRoamingAppListActivity chooser = startNext(AddRoamingAppListActivity.class);
        pick((ListView) chooser.findViewById(R.id.listViewAddApp), "카카오톡");
        click(chooser, R.id.addapp_list_next);
        // The chooser finishes itself once the choice is saved.
        assertTrue(chooser.isFinishing());

        // A menu opened again from the start must read the saved choice back, which shows it was
        // stored and not only drawn.
        TmodeSimpleMenuActivity reopened = openMenu();
        GridView again = (GridView) reopened.findViewById(R.id.tmodeGridView);
        // The cell is taken from the adapter at the same position as the add slot.
        View cell = again.getAdapter().getView(add, null, again);
        assertEquals("카카오톡", ((TextView) cell.findViewById(R.id.application_name)).getText().toString());
    }

    @Test
    public void gridSlotResetOffersAndRestoresThePositionsDefault() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = (GridView) menu.findViewById(R.id.tmodeGridView);
        // The long-click listener is called directly with position 2 and a null view.
        simple.getOnItemLongClickListener().onItemLongClick(simple, null, 2, 2);
        AddRoamingAppListActivity chooser = startNext(AddRoamingAppListActivity.class);
        // the slot still holds its default, so there is nothing to reset
        assertNotEquals(View.VISIBLE, chooser.findViewById(R.id.init_simple_currnet_app).getVisibility());
        pick((ListView) chooser.findViewById(R.id.listViewAddApp), "카카오톡");
        click(chooser, R.id.addapp_list_next);

        // Holding the same cell again after the choice makes the reset view visible.
        simple.getOnItemLongClickListener().onItemLongClick(simple, null, 2, 2);
        chooser = startNext(AddRoamingAppListActivity.class);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.init_simple_currnet_app).getVisibility());
        click(chooser, R.id.init_simple_currnet_app);
        confirm();
        // The same grid is read again, so the adapter must already reflect the reset without
        // reopening the menu.
        View cell = simple.getAdapter().getView(2, null, simple);
        assertEquals("카메라", ((TextView) cell.findViewById(R.id.application_name)).getText().toString());
    }
}
