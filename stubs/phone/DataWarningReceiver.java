/*
 * Stand-in, test code only: the phone firmware's receiver for the data-network warning that the
 * app broadcasts; as the phone does, it opens the app's warning screen with the given mode.
 */
package phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.skt.tmode.warning.WarningDataNetworkActivity;

public class DataWarningReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, WarningDataNetworkActivity.class)
                .putExtra("mode", intent.getStringExtra("mode"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
