package com.skt.tmode;

import android.os.Handler;

/**
 * KeypadManager's handler; nothing is sent to it.
 */
class GroupHandler extends Handler {
    final KeypadManager keypad;

    GroupHandler(KeypadManager keypad) {
        this.keypad = keypad;
    }
}
