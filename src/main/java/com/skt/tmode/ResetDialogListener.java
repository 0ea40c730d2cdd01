package com.skt.tmode;

/**
 * Only closes the dialog, as DismissClickListener does.
 */
class ResetDialogListener extends DismissClickListener {

    ResetDialogListener(TmodeMainActivity mainActivity) {
        super(mainActivity);
    }
}
