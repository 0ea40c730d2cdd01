/*
 * Exercises the home screen's option menu under Robolectric by building menus through
 * onPrepareOptionsMenu and firing items through the activity's shadow. Each test starts from
 * home(), optionally types digits, selects an item and then checks one of three things: the intent
 * last started, the latest dialog or toast, or the number held by the static
 * TmodeMainActivity.menuManager. Which items exist depends on whether the keypad holds a number,
 * so menus are rebuilt after every dial. Roaming and low-storage cases flip phone state partway
 * through a test, and the same item is checked before and after the change.
 */
package com.skt.tmode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.skt.tmode.settings.SimpleSettingsActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The home screen's option menu (O01-O09). */
public class OptionMenuTest extends AppOnPhone {

    /**
     * Clicks the item through the activity shadow, then idles so work the handler posts (dialogs,
     * toasts, activity starts) has run before the caller asserts on it.
     */
    private static void select(TmodeMainActivity home, int id) {
        shadowOf(home).clickMenuItem(id);
        idle();
    }

    /**
     * A fresh RoboMenu is built on every call so items from an earlier keypad state cannot linger.
     * Only onPrepareOptionsMenu runs here, so these tests depend on that method to add the items
     * as well as to filter them.
     */
    private static RoboMenu menu(TmodeMainActivity home) {
        RoboMenu menu = new RoboMenu(home);
        home.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void menuFollowsTheKeypadMode() {
        TmodeMainActivity home = home();
        // With an empty keypad the settings item is offered and the new-contact item is not; one
        // typed digit swaps them, and instant lettering also stays hidden without HD voice.
        assertNotNull(menu(home).findItem(R.id.menu_simple_setting));
        assertNull(menu(home).findItem(R.id.menu_create_contact));
        dial(home, "1");
        assertNotNull(menu(home).findItem(R.id.menu_create_contact));
        assertNull(menu(home).findItem(R.id.menu_instant_lettering));
    }

    @Test
    public void simpleSettingsOpenUnlessStorageIsLow() {
        TmodeMainActivity home = home();
        select(home, R.id.menu_simple_setting);
        assertEquals(SimpleSettingsActivity.class.getName(), lastStarted().getComponent().getClassName());

        // Registers the data directory with 1,000,000 blocks of which only 100 are free and 100
        // available, so the storage check sees an almost full volume.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 100, 100);
        select(home, R.id.menu_simple_setting);
        // Null here means the settings screen was not started; the low-storage dialog is shown
        // instead.
        assertNull(lastStarted());
        Dialog low = ShadowDialog.getLatestDialog();
        assertEquals("저장 공간 부족", ((android.widget.TextView) low.findViewById(R.id.title)).getText().toString());
        // The dialog's negative button leads to the internal storage settings rather than just
        // dismissing.
        low.findViewById(R.id.negativeButton).performClick();
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, lastStarted().getAction());
    }

    @Test
    public void newContactTakesTheTypedNumber() {
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        select(home, R.id.menu_create_contact);
        Intent insert = lastStarted();
        // The typed number goes into the insert-or-edit intent's phone extra unchanged.
        assertEquals("android.intent.action.INSERT_OR_EDIT", insert.getAction());
        assertEquals("0212345678", insert.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void hideCallerIdPrefixesTheNumberOnce() {
        TmodeMainActivity home = home();
        dial(home, "0212345678");
        select(home, R.id.menu_hide_sender_number);
        // Selecting the item a second time must leave the number as it is, so the prefix is only
        // ever added once.
        assertEquals("*23#0212345678", TmodeMainActivity.menuManager.getNumber());
        select(home, R.id.menu_hide_sender_number);
        assertEquals("*23#0212345678", TmodeMainActivity.menuManager.getNumber());
    }

    @Test
    public void updateOpensTheStoreExceptWhileRoaming() {
        TmodeMainActivity home = home();
        select(home, R.id.menu_update);
        Intent store = lastStarted();
        assertEquals("com.skt.skaf.A000Z00040.A000Z00040", store.getComponent().getClassName());
        // The store URI travels as a byte array extra, so it is turned back into a String before
        // comparing.
        assertEquals("PRODUCT_VIEW/TSTORE_PRODUCT_ID/1", new String(store.getByteArrayExtra("com.skt.skaf.COL.URI")));

        // Once roaming, the same item starts nothing and only shows a toast about roaming.
        roaming();
        select(home, R.id.menu_update);
        assertNull(lastStarted());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("로밍"));
    }

    @Test
    public void homeModeAndSpeedDialSettingsOpen() {
        TmodeMainActivity home = home();
        select(home, R.id.menu_homemode);
        assertEquals("com.android.settings.Settings$SimpleModeActivity", lastStarted().getComponent().getClassName());
        select(home, R.id.menu_speed_dial);
        assertEquals("com.almero.app.contacts.action.SPEED_DIAL_LISTTYPE", lastStarted().getAction());
    }

    @Test
    public void pauseAndWaitAreAppendedToATypedNumber() {
        TmodeMainActivity home = home();
        select(home, R.id.menu_wait_automatically);
        // With nothing typed, the wait item leaves the number empty instead of producing a bare
        // separator.
        assertEquals("", TmodeMainActivity.menuManager.getNumber());
        dial(home, "02");
        select(home, R.id.menu_wait_automatically);
        select(home, R.id.menu_wait_manually);
        // After "02", the automatic item appends ',' and the manual item appends ';', in the order
        // they were selected.
        assertEquals("02,;", TmodeMainActivity.menuManager.getNumber());
    }

    @Test
    public void versionShowsTheAppVersion() {
        TmodeMainActivity home = home();
        select(home, R.id.menu_version);
        Dialog version = ShadowDialog.getLatestDialog();
        // The title ends with the version text, and the positive button is hidden so the negative
        // button is the only way out.
        assertTrue(((android.widget.TextView) version.findViewById(R.id.title)).getText().toString().endsWith("v1.0"));
        assertEquals(View.GONE, version.findViewById(R.id.positiveButton).getVisibility());
        version.findViewById(R.id.negativeButton).performClick();
        assertFalse(version.isShowing());
    }

    @Test
    public void instantLetteringNeedsHdVoiceAndANumber() {
        TmodeMainActivity home = home();
        // The VoLTE indicator broadcast with HDVoice true is what makes instant lettering
        // possible; the check below shows it still needs a number.
        sendBroadcast(new Intent("com.almero.action.VoLTE_INDICATOR_VISIBLE").putExtra("HDVoice", true));
        select(home, R.id.menu_instant_lettering);
        assertNull(lastStarted());
        assertEquals("전화번호를 입력하세요", ShadowToast.getTextOfLatestToast());
        dial(home, "0212345678");
        // Once a number is typed, the item appears in a rebuilt menu.
        assertNotNull(menu(home).findItem(R.id.menu_instant_lettering));
        select(home, R.id.menu_instant_lettering);
        Intent cnap = lastStarted();
        assertEquals("com.almero.action.VOLTE_CNAP", cnap.getAction());
        // The typed number is handed over in the "number" extra of the CNAP action.
        assertEquals("0212345678", cnap.getStringExtra("number"));
    }
}
