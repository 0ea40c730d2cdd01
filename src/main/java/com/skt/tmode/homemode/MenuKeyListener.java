/*
 * Dialog key listener that returns true for the Menu key, marking it handled, and false for every
 * other key so normal handling such as Back goes on.
 */
package com.skt.tmode.homemode;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MenuKeyListener implements android.content.DialogInterface.OnKeyListener
{

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_MENU)
            return true;
        else
            return false;
    }

    HomeSelector selector;

    MenuKeyListener(HomeSelector s){
        super();
        selector = s;
    }
}
