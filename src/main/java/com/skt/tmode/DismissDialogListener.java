package com.skt.tmode;

/**
 * Only closes the dialog, as DismissClickListener does.
 */
class DismissDialogListener extends DismissClickListener {

    DismissDialogListener(TmodeMainActivity mainActivity) {
        super(mainActivity);
    }
}
