/*
 * Stand-in, test code only: the phone's vendor data-connection service "iskydataconnection".
 * It keeps the data-roaming switch where the phone keeps it, Settings.Global data_roaming. The
 * app calls only getDataRoamingEnabled and setDataOnRoamingEnabledUI; the rest of the interface
 * is not stood in for.
 */
package phone;

import android.content.Context;
import android.os.IBinder;
import android.provider.Settings;

import com.android.internal.telephony.ISkyDataConnection;

public class SkyDataConnectionService extends ISkyDataConnection.Stub {
    private final Context context;

    public SkyDataConnectionService(Context context) {
        this.context = context;
        attachInterface(this, "com.android.internal.telephony.ISkyDataConnection");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean getDataRoamingEnabled() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0) == 1;
    }

    /**
     * The phone answers a read of the system setting data_roaming from the global one, where the
     * setting moved; Robolectric keeps the two apart, so both are written.
     */
    @Override
    public void setDataOnRoamingEnabledUI(boolean enabled) {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, enabled ? 1 : 0);
        Settings.System.putInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, enabled ? 1 : 0);
    }

    /**
     * Each of these throws instead of answering as the phone's service would, so a test that
     * reaches one fails there.
     */
    @Override public void checkPSRejectState() { throw new UnsupportedOperationException(); }
    @Override public boolean getDataConnectionMode() { throw new UnsupportedOperationException(); }
    @Override public boolean getDataConnectivityPopup() { throw new UnsupportedOperationException(); }
    @Override public boolean getLteRoamingMode() { throw new UnsupportedOperationException(); }
    @Override public boolean getPolicyDataEnabled() { throw new UnsupportedOperationException(); }
    @Override public boolean getSKTSimCheck() { throw new UnsupportedOperationException(); }
    @Override public boolean isNetworkRoaming() { throw new UnsupportedOperationException(); }
    @Override public void resetDataOnRoaming() { throw new UnsupportedOperationException(); }
    @Override public boolean resumeDataCall() { throw new UnsupportedOperationException(); }
    @Override public void setDataConnectionMode(boolean enabled) { throw new UnsupportedOperationException(); }
    @Override public void setDataConnectivityPopup(boolean enabled) { throw new UnsupportedOperationException(); }
    @Override public void setDataRoamingEnable(boolean enabled) { throw new UnsupportedOperationException(); }
    @Override public void setLteRoamingMode(boolean enabled) { throw new UnsupportedOperationException(); }
    @Override public boolean suspendDataCall() { throw new UnsupportedOperationException(); }
}
