package com.skt.tmode;

import android.os.AsyncTask;
import android.util.Log;

import com.skt.tmode.callutil.MessageStatusHelper;

public class MissedCallTask extends AsyncTask {
    final KeypadManager activity;

    public MissedCallTask(KeypadManager object){
    	activity = object;
    }
	@Override
	protected Object doInBackground(Object... params) {
		// Start stamp for the elapsed time logged in onPostExecute; e.g. start 1000 ms, finish
		// 1250 ms logs 250.
		activity.lastLongClickTime = System.currentTimeMillis(); 
		return MessageStatusHelper.countNewMissedCalls(activity.activity);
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
		activity.lastKeyTime = System.currentTimeMillis();
		long callTime = activity.lastKeyTime - activity.lastLongClickTime;
		
		Log.e("devuser", "################################################");
		Log.e("devuser", "MISSED CALL CAL_TIME: = " + callTime);
		Log.e("devuser", "################################################");
		activity.setMissedCallCount(count);
	}
}
