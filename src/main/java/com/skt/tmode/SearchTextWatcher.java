package com.skt.tmode;

import android.text.Editable;

import com.skt.tmode.ui.widget.PhoneNumberFormatWatcher;

/**
 * Formats the dial field as PhoneNumberFormatWatcher does; after each edit the keypad's digits
 * follow the text, and an empty or non-empty field switches the keypad's mode.
 */
class SearchTextWatcher extends PhoneNumberFormatWatcher {
    final KeypadManager keypad;

    SearchTextWatcher(KeypadManager keypad) {
        this.keypad = keypad;
    }

    @Override
    public synchronized void afterTextChanged(Editable field) {
        super.afterTextChanged(field);
        // The formatting edits above fire this watcher again; only the outer call goes on.
        if (!formatting) {
            keypad.updateNumberDisplay(false);
            keypad.onDigitsChanged(field);
        }
    }
}
