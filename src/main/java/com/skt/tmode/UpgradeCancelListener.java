package com.skt.tmode;

/**
 * Only closes the dialog, as DismissClickListener does.
 */
class UpgradeCancelListener extends DismissClickListener {

    UpgradeCancelListener(TmodeMainActivity mainActivity) {
        super(mainActivity);
    }
}
