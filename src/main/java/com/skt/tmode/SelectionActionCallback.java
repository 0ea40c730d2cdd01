package com.skt.tmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the cut/copy/paste bar off the dial field.
 */
class SelectionActionCallback implements ActionMode.Callback {
    final KeypadManager keypad;

    SelectionActionCallback(KeypadManager keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
