/*
 * Dialog button handler that finishes the HomeSelector passed to its constructor, whichever dialog
 * button was pressed.
 */
package com.skt.tmode.homemode;

import android.content.DialogInterface;

class FinishClickListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        selector.finish();
    }

    HomeSelector selector;

    FinishClickListener(HomeSelector s){
        super();
        selector = s;
    }
}
