package com.skt.tmode;

import android.os.AsyncTask;
import android.util.Log;

import com.skt.tmode.callutil.MessageStatusHelper;

public class MissedCallTask extends AsyncTask {
    final KeypadManager keypad;

    public MissedCallTask(KeypadManager keypadManager){
    	keypad = keypadManager;
    }
	@Override
	protected Object doInBackground(Object... params) {
		// Start stamp for the elapsed time logged in onPostExecute; e.g. start 1000 ms, finish
		// 1250 ms logs 250.
		keypad.missedCallCountStart = System.currentTimeMillis(); 
		return MessageStatusHelper.countNewMissedCalls(keypad.activity);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object data) 
	{
		// The background count is unboxed here and applied on the UI thread after the timing log.
		int count = (Integer)data;
		keypad.missedCallCountEnd = System.currentTimeMillis();
		long callTime = keypad.missedCallCountEnd - keypad.missedCallCountStart;
		
		Log.e("devuser", "################################################");
		Log.e("devuser", "MISSED CALL CAL_TIME: = " + callTime);
		Log.e("devuser", "################################################");
		keypad.setMissedCallCount(count);
	}
}
