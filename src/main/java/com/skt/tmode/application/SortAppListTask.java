/*
 * Reads the saved sort mode from the activity's preferences on a background thread. Back on the UI
 * thread, it hands the matching mode view to sortAppList.
 */
package com.skt.tmode.application;

import android.os.AsyncTask;

import com.skt.tmode.R;

public class SortAppListTask extends AsyncTask
{

    final TmodeSimpleMenuActivity activity;

    public SortAppListTask(TmodeSimpleMenuActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // activity.prefs must be set before execute; with no stored value, the mode defaults to 0.
        return Integer.valueOf(activity.prefs.getInt(TmodeSimpleMenuActivity.sortPrefKey, 0));
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // Values 0, 1 and 2 pick the simple, basic and download views; any other stored value
        // makes no sortAppList call.
        switch(((Integer)result).intValue())
        {
        case 0:
            activity.sortAppList(activity.findViewById(R.id.app_mode_simple));
            break;

        case 1:
            activity.sortAppList(activity.findViewById(R.id.app_mode_basic));
            break;

        case 2:
            activity.sortAppList(activity.findViewById(R.id.app_mode_download));
            break;
        }
    }
}
