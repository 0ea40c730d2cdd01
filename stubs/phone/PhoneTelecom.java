/*
 * Stand-in, test code only: the phone's telecom service for the two calls that the keypad makes
 * during a call. As the phone does, showing the call screen brings up its in-call screen, and
 * ending the call hangs it up, so the phone goes idle. Set in robolectric.properties.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

@Implements(TelecomManager.class)
public class PhoneTelecom extends ShadowTelecomManager {
    public static final String IN_CALL_SCREEN = "com.android.phone.InCallScreen";

    /**
     * showDialpad is ignored here; on a device, TelecomManager.showInCallScreen also opens the
     * in-call dialpad when it is true.
     */
    @Override
    @Implementation
    protected void showInCallScreen(boolean showDialpad) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_MAIN)
                .setClassName("com.android.phone", IN_CALL_SCREEN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * This stub ends the call without the ANSWER_PHONE_CALLS permission, which
     * TelecomManager.endCall requires on a device.
     */
    @Override
    @Implementation
    public boolean endCall() {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        if (phone.getCallState() == TelephonyManager.CALL_STATE_IDLE) return false;
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        return true;
    }
}
