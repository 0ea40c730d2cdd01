/*
 * Tests the simple app menu, opened from the home screen's square button, with its simple, basic
 * and download tabs. The chosen tab is stored in the default preference "TmodeApplicationSort", so
 * writing that value before opening the menu decides which tab it opens on. The helpers read grid
 * cells by asking the adapter for a fresh view and matching its application_name text, and they
 * fire taps through performItemClick. This lets each test find an app by its label, tap it and
 * check what was launched: an app, a store page, app details, a web page, a chooser or nothing at
 * all. Roaming, disabled packages, missing activities and a lost network connection are switched
 * on partway through to reach the fallback paths.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.simpleaddapp.AddRoamingAppListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The simple app menu and its grids (S01-S09). */
public class SimpleMenuTest extends AppOnPhone {

    /**
     * The menu is opened from the home screen's square button and taken from the intent the home
     * screen started, not built directly.
     */
    private TmodeSimpleMenuActivity openMenu() {
        click(home(), R.id.func_square_group_rt);
        return startNext(TmodeSimpleMenuActivity.class);
    }

    private static GridView grid(TmodeSimpleMenuActivity menu, int id) {
        return (GridView) menu.findViewById(id);
    }

    private static String label(GridView grid, int position) {
        // A null convertView makes the adapter build a new cell each time, so labels can be read
        // without a layout pass and whether or not the cell is on screen.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.application_name)).getText().toString();
    }

    /**
     * Scans the whole grid and returns the first position whose label matches, or -1; callers pass
     * the result straight to tap without checking it.
     */
    private static int find(GridView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label(grid, i).equals(label)) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(GridView grid, int position) {
        // The click carries a null view and uses the position as the id too, so the item listener
        // must work from the position alone.
        grid.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void menuOpensOnTheSimpleGridOfTheDevice() {
        TmodeSimpleMenuActivity menu = openMenu();
        // The simple tab is selected by default; positions 0 and 4 are fixed for this device, and
        // the last cell is always the add slot.
        assertTrue(menu.findViewById(R.id.app_mode_simple).isSelected());
        GridView simple = grid(menu, R.id.tmodeGridView);
        assertEquals("주소록", label(simple, 0));
        assertEquals("T맵", label(simple, 4));
        assertEquals("추가", label(simple, simple.getAdapter().getCount() - 1));
    }

    @Test
    public void menuReopensOnTheLastTab() {
        // Writing 1 before opening makes the menu start on the basic tab, which has eight entries
        // with settings last.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TmodeApplicationSort", 1).commit();
        TmodeSimpleMenuActivity menu = openMenu();
        assertTrue(menu.findViewById(R.id.app_mode_basic).isSelected());
        GridView basic = grid(menu, R.id.tmodeGridView);
        assertEquals(8, basic.getAdapter().getCount());
        assertEquals("주소록", label(basic, 0));
        assertEquals("설정", label(basic, 7));
    }

    @Test
    public void downloadTabListsInstalledAndNewApps() {
        TmodeSimpleMenuActivity menu = openMenu();
        click(menu, R.id.app_mode_download);
        // Switching tabs stores the choice at once as 2, so the menu reopens on the download tab.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("TmodeApplicationSort", -1));
        assertEquals("다운로드 받은 앱", text(menu, R.id.download_title));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.newView).getVisibility());
        GridView installed = grid(menu, R.id.tmodeGridView);
        assertEquals(1, installed.getAdapter().getCount());
        assertEquals("카카오톡", label(installed, 0));
        // Apps not yet installed are listed in a separate newGridView below the installed ones.
        GridView fresh = grid(menu, R.id.newGridView);
        assertEquals("T맵", label(fresh, 0));
    }

    @Test
    public void basicGridLaunchesApps() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TmodeApplicationSort", 1).commit();
        TmodeSimpleMenuActivity menu = openMenu();
        GridView basic = grid(menu, R.id.tmodeGridView);
        tap(basic, find(basic, "갤러리"));
        assertEquals("com.android.gallery3d.app.Gallery", lastStarted().getComponent().getClassName());
        tap(basic, find(basic, "설정"));
        assertEquals(android.provider.Settings.ACTION_SETTINGS, lastStarted().getAction());
    }

    @Test
    public void newAppNotInstalledOpensItsStorePageExceptWhileRoaming() {
        TmodeSimpleMenuActivity menu = openMenu();
        click(menu, R.id.app_mode_download);
        // With activity checking on, Robolectric refuses to start an intent that no activity
        // resolves, so tapping the missing app falls back to its store page.
        shadowOf(app).checkActivities(true);
        GridView fresh = grid(menu, R.id.newGridView);
        tap(fresh, find(fresh, "T맵"));
        Intent store = lastStarted();
        assertEquals("com.skt.skaf.A000Z00040.A000Z00040", store.getComponent().getClassName());
        // The store page is chosen by the product id inside the URI, which is sent as a byte array
        // extra.
        assertEquals("PRODUCT_VIEW/0000000001/1", new String(store.getByteArrayExtra("com.skt.skaf.COL.URI")));
        roaming();
        // While roaming, the store fallback is refused with a toast instead.
        tap(fresh, find(fresh, "T맵"));
        assertNull(lastStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("로밍"));

        // Installed and enabled, but with no activity to launch: the tap opens nothing.
        shadowOf(app.getPackageManager()).addPackage("com.skt.tmap");
        tap(fresh, find(fresh, "T맵"));
        assertNull(lastStarted());
    }

    @Test
    public void simpleGridLaunchesItsApps() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = grid(menu, R.id.tmodeGridView);
        tap(simple, find(simple, "메시지"));
        assertEquals("com.almero.app.mms.ui.EntryActivity", lastStarted().getComponent().getClassName());
    }

    @Test
    public void dmbIsNotLaunchedWhileRoaming() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = grid(menu, R.id.tmodeGridView);
        // The position is looked up once and reused after roaming, since the grid itself does not
        // change.
        int dmb = find(simple, "DMB");
        tap(simple, dmb);
        assertEquals("com.almero.app.tdmb.DMBPlayer", lastStarted().getComponent().getClassName());
        roaming();
        tap(simple, dmb);
        assertNull(lastStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("로밍중에는"));
    }

    @Test
    public void disabledAppOpensItsAppDetails() {
        // With the messaging package disabled, tapping it opens its app details page, addressed by
        // a "package:" URI; the tap at position 1 depends on messaging sitting there in the simple
        // grid.
        app.getPackageManager().setApplicationEnabledSetting("com.almero.app.mms",
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = grid(menu, R.id.tmodeGridView);
        tap(simple, 1);
        Intent details = lastStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:com.almero.app.mms", details.getDataString());
    }

    @Test
    public void webAppOpensItsPageOnlineAndOfflineOffersTheCallCentre() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = grid(menu, R.id.tmodeGridView);
        int weather = find(simple, "날씨");
        tap(simple, weather);
        assertEquals("https://www.example.com/weather", lastStarted().getDataString());

        // A null active network counts as offline, so the web app shows the no-connection dialog
        // instead of a page.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(simple, weather);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("네트워크에 연결되어 있지 않습니다.", dialogMessage());
        // The dialog's message2 view offers the call centre, which is dialled with call mode 1.
        offline.findViewById(R.id.message2).performClick();
        Intent call = lastStarted();
        assertEquals("+82-2-0000-0000", call.getData().getSchemeSpecificPart());
        assertEquals(1, call.getIntExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", -1));
    }

    @Test
    public void addSlotAndLongPressOpenTheAppChooserForThatSlot() {
        TmodeSimpleMenuActivity menu = openMenu();
        GridView simple = grid(menu, R.id.tmodeGridView);
        int add = simple.getAdapter().getCount() - 1;
        tap(simple, add);
        Intent chooser = lastStarted();
        assertEquals(AddRoamingAppListActivity.class.getName(), chooser.getComponent().getClassName());
        // The chooser receives the array resource of this device's simple item map, so it knows
        // which slots it is editing.
        assertEquals(R.array.almero_tmode_simple_item_im_a900s, chooser.getIntExtra("extra_key_item_map", -1));
        // A long press on position 2 also opens the chooser, while a long press on position 0
        // opens nothing, so that slot cannot be replaced.
        simple.getOnItemLongClickListener().onItemLongClick(simple, null, 2, 2);
        assertNotNull(nextStarted(AddRoamingAppListActivity.class.getName()));
        simple.getOnItemLongClickListener().onItemLongClick(simple, null, 0, 0);
        assertNull(lastStarted());
    }

    @Test
    public void manageApplicationsOpensTheSystemList() {
        TmodeSimpleMenuActivity menu = openMenu();
        // The handler is called directly with a null view, so it must not rely on the view passed
        // in.
        menu.applicationManageSetting(null);
        assertEquals("com.android.settings.Settings$ManageApplicationsActivity", lastStarted().getComponent().getClassName());
    }

    @Test
    public void installingAnAppAddsItToTheDownloadTab() {
        TmodeSimpleMenuActivity menu = openMenu();
        click(menu, R.id.app_mode_download);
        android.content.ComponentName line = new android.content.ComponentName("jp.naver.line.android", "jp.naver.line.android.Main");
        // Registers a launcher activity for the new package before the PACKAGE_ADDED broadcast, so
        // the menu can find something to show.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(line);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(line, launcher);
        sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:jp.naver.line.android")));
        ListAdapter installed = grid(menu, R.id.tmodeGridView).getAdapter();
        // The count rises from 1 to 2 without reopening the tab, so the open menu must handle
        // package broadcasts while the download tab is shown.
        assertEquals(2, installed.getCount());
    }
}
