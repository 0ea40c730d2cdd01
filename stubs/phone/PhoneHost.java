/*
 * Stand-in, test code only: makes the Robolectric device the phone this app runs on, for the start
 * and for the tests alike: a Korean phone of a supported model with a ready SIM, NFC, free storage
 * and a ringtone, the apps that the app starts or lists, the phone's providers (with a few
 * contacts and speed dials of its own), its activity and data-connection services, its
 * data-warning receiver, and the binding of the app's agent service.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISkyDataConnection;
import com.skt.tmode.agent.EntryUXService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowStatFs;

public final class PhoneHost {
    /** Package, launcher activity and label of each app on the phone. */
    static final String[][] APPS = {
        { "com.android.contacts", "com.android.contacts.activities.PeopleActivity", "주소록" },
        { "com.almero.app.vegacamera", "com.almero.app.vegacamera.Camera", "카메라" },
        { "com.almero.app.mms", "com.almero.app.mms.ui.EntryActivity", "메시지" },
        { "com.almero.app.tdmb", "com.almero.app.tdmb.DMBPlayer", "DMB" },
        { "com.android.gallery3d", "com.android.gallery3d.app.Gallery", "갤러리" },
        { "com.android.deskclock", "com.almero.app.clock.ClockLauncher", "알람/시계" },
        { "com.android.browser", "com.android.browser.BrowserActivity", "인터넷" },
        { "com.android.settings", "com.android.settings.Settings", "설정" },
        { "com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040", "T store" },
        { "com.kakao.talk", "com.kakao.talk.activity.SplashActivity", "카카오톡" },
    };

    /** Name, number, phone type, raw contact id and speed-dial key (0 for none) of each contact. */
    static final Object[][] CONTACTS = {
        { "김철수", "010-1234-5678", 2, 11, 2 },
        { "이영희", "010-2222-3333", 2, 12, 3 },
        { "박민수", "02-555-0199", 3, 13, 0 },
        { "홍길동", "010-9876-5432", 2, 14, 5 },
    };

    public static final Uri SPEED_DIAL_URI = Uri.parse("content://skycontacts/speeddial");
    public static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");
    public static final Uri SKY_SOUNDS_URI = Uri.parse("content://skysounds_set/skysounds");

    private PhoneHost() {
    }

    public static void setUp() {
        RuntimeEnvironment.setQualifiers("ko-rKR");
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setModel("IM-A900S");
        ShadowBuild.setManufacturer("ALMERO");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        // NFC, switched on
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // 4 GB of data storage, half of it free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 500000);

        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        for (String[] a : APPS) {
            ComponentName component = new ComponentName(a[0], a[1]);
            ActivityInfo info = packages.addActivityIfNotPresent(component);
            info.nonLocalizedLabel = a[2];
            packages.addOrUpdateActivity(info);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(component, launcher);
        }
        // the store's launcher activity also opens a product page, on COLLAB_ACTION
        IntentFilter productPage = new IntentFilter("COLLAB_ACTION");
        productPage.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(new ComponentName(APPS[8][0], APPS[8][1]), productPage);

        Robolectric.setupContentProvider(SpeedDialProvider.class, "skycontacts");
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Robolectric.setupContentProvider(SkySoundsProvider.class, "skysounds_set");
        Robolectric.setupContentProvider(SkySettingsOracleProvider.class, "com.almero.apps.SkySetting.SkySettingsOracle");

        ContentResolver cr = app.getContentResolver();
        for (int i = 0; i < CONTACTS.length; i++) {
            Object[] c = CONTACTS[i];
            ContentValues row = new ContentValues();
            row.put("_id", i + 1);
            row.put("display_name", (String) c[0]);
            row.put("data1", (String) c[1]);
            row.put("data2", (Integer) c[2]);
            row.put("raw_contact_id", (Integer) c[3]);
            cr.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
            if ((Integer) c[4] > 0) {
                ContentValues dial = new ContentValues();
                dial.put("value", (Integer) c[4]);
                dial.put("number", (String) c[1]);
                dial.put("rawcontact_id", (Integer) c[3]);
                dial.put("data_id", i + 1);
                cr.insert(SPEED_DIAL_URI, dial);
            }
        }
        // a default ringtone, playable
        Uri ringtone = Uri.parse("content://media/internal/audio/media/1");
        Settings.System.putString(cr, Settings.System.RINGTONE, ringtone.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ContentValues sound = new ContentValues();
        sound.put("name", "vibration_level");
        sound.put("value", "7");
        cr.insert(SKY_SOUNDS_URI, sound);

        PhoneActivityService.setUp(app);
        ShadowServiceManager.addBinderService("iskydataconnection", ISkyDataConnection.class,
                new SkyDataConnectionService(app));
        // The phone creates the app's agent service when the home screen binds it.
        EntryUXService agent = Robolectric.setupService(EntryUXService.class);
        // One service instance is created here, and its binder, from onBind(null), is returned for
        // every bind; unlike Android, the binding intent never reaches onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, EntryUXService.class), agent.onBind(null));
        app.registerReceiver(new DataWarningReceiver(),
                new IntentFilter("com.skt.intent.action.WARNING_DATANETWORK"), Context.RECEIVER_EXPORTED);
    }
}
