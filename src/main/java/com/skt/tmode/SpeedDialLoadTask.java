package com.skt.tmode;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.skt.tmode.callutil.SpeedDialEntry;
import com.skt.tmode.callutil.SpeedDialReader;

import java.util.Iterator;
import java.util.List;

/**
 * Loads speed-dial entries off the UI thread and writes their contacts' names into the nine
 * keypad slots.
 */
public class SpeedDialLoadTask extends AsyncTask {
    final KeypadManager keypad;

    public SpeedDialLoadTask(KeypadManager keypadManager){
    	keypad = keypadManager;
    }
	protected List loadSpeedDials(Object... params) {
   	    // Start stamp; onPostExecute logs its difference to speedDialLoadEnd as the load duration.
   	    keypad.speedDialLoadStart = System.currentTimeMillis();
        List speedDials = SpeedDialReader.loadValidSpeedDials(keypad.activity); //시간이 걸리는 작업

	    return speedDials;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadSpeedDials(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object data) 
	{
		keypad.speedDialLoadEnd = System.currentTimeMillis();
		long callTime = keypad.speedDialLoadEnd - keypad.speedDialLoadStart;
		Log.e("devuser", "################################################");
		Log.e("devuser", "SpeedDial CAL_TIME: = " + callTime);
		Log.e("devuser", "################################################");
		
        List speedDialList = (List)data;
	    
        // All nine slots are cleared first, so a hidden dial, a null list or an unused slot shows
        // blank rather than stale text.
        keypad.speedDial1.setText("");
        keypad.speedDial2.setText("");
        keypad.speedDial3.setText("");
        keypad.speedDial4.setText("");
        keypad.speedDial5.setText("");
        keypad.speedDial6.setText("");
        keypad.speedDial7.setText("");
        keypad.speedDial8.setText("");
        keypad.speedDial9.setText("");

        // Defaults to shown when the preference was never written.
        if(!keypad.activity.getSharedPreferences("SharedKeyDialMain", Context.MODE_PRIVATE).getBoolean("IsDialShow", true)) return;
	    if(speedDialList == null) return;

		for (Iterator it = speedDialList.iterator(); it.hasNext();) {
			SpeedDialEntry entry = (SpeedDialEntry) it.next();
			// Null entries, slots outside 1 to 9 and empty or null names are skipped and keep the
			// cleared text.
			if(entry == null) continue;

			switch(entry.slot) {
				case 1: if(entry.name != null && entry.name.length() > 0) keypad.speedDial1.setText(entry.name); break;
				case 2: if(entry.name != null && entry.name.length() > 0) keypad.speedDial2.setText(entry.name); break;
				case 3: if(entry.name != null && entry.name.length() > 0) keypad.speedDial3.setText(entry.name); break;
				case 4: if(entry.name != null && entry.name.length() > 0) keypad.speedDial4.setText(entry.name); break;
				case 5: if(entry.name != null && entry.name.length() > 0) keypad.speedDial5.setText(entry.name); break;
				case 6: if(entry.name != null && entry.name.length() > 0) keypad.speedDial6.setText(entry.name); break;
				case 7: if(entry.name != null && entry.name.length() > 0) keypad.speedDial7.setText(entry.name); break;
				case 8: if(entry.name != null && entry.name.length() > 0) keypad.speedDial8.setText(entry.name); break;
				case 9: if(entry.name != null && entry.name.length() > 0) keypad.speedDial9.setText(entry.name); break;
			}
		}

	}
}
