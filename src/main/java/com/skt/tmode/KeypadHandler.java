package com.skt.tmode;

import android.os.Handler;

/**
 * KeypadManager's handler; nothing is sent to it.
 */
class KeypadHandler extends Handler {
    final KeypadManager keypad;

    KeypadHandler(KeypadManager keypad) {
        this.keypad = keypad;
    }
}
