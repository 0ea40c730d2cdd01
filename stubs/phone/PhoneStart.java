/*
 * The start, not a test: sets up the phone (PhoneHost), starts the home screen the way the phone
 * does, through the HOME intent, and prints what it shows. Run by the README's start command.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.skt.tmode.R;
import com.skt.tmode.TmodeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PhoneStart {
    @Test
    public void start() {
        PhoneHost.setUp();
        // AsyncTask work runs inline on the calling thread instead of a background executor, and
        // the idle() call below runs the main-thread results, so the views are filled before they
        // are printed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setClass(RuntimeEnvironment.getApplication(), TmodeMainActivity.class);
        TmodeMainActivity activity = Robolectric.buildActivity(TmodeMainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== home screen ==");
        System.out.println("clock: " + text(activity, R.id.clock_time) + " " + text(activity, R.id.clock_ampm)
                + "  " + text(activity, R.id.clock_date));
        int[] speedDials = { R.id.speeddial_keypad_1, R.id.speeddial_keypad_2, R.id.speeddial_keypad_3,
                R.id.speeddial_keypad_4, R.id.speeddial_keypad_5, R.id.speeddial_keypad_6,
                R.id.speeddial_keypad_7, R.id.speeddial_keypad_8, R.id.speeddial_keypad_9 };
        for (int i = 0; i < speedDials.length; i++) {
            System.out.println("key " + (i + 1) + ": " + text(activity, speedDials[i]));
        }
        int[] slots = { R.id.slot_square1, R.id.slot_square3, R.id.slot_square4, R.id.slot_circle0,
                R.id.slot_circle1, R.id.slot_circle2, R.id.slot_circle3, R.id.slot_circle4 };
        int[] badges = { R.id.badge_square1, R.id.badge_square3, R.id.badge_square4, R.id.badge_circle0,
                R.id.badge_circle1, R.id.badge_circle2, R.id.badge_circle3, R.id.badge_circle4 };
        for (int i = 0; i < slots.length; i++) {
            View badge = activity.findViewById(badges[i]);
            System.out.println("button: " + text(activity, slots[i])
                    + (badge.getVisibility() == View.VISIBLE ? "  [" + ((TextView) badge).getText() + "]" : ""));
        }
        View group = activity.findViewById(R.id.func_square_group_rt);
        System.out.println("button: " + text(activity, group.getVisibility() == View.VISIBLE
                ? R.id.func_square_group_rt : R.id.func_square_roaming_rt));
        System.out.println("missed calls: " + text(activity, R.id.notice_misscall));
    }

    private static String text(TmodeMainActivity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
