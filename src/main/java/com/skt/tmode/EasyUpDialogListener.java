package com.skt.tmode;

/**
 * Opens the phone's software update, as UpgradeConfirmListener does.
 */
class EasyUpDialogListener extends UpgradeConfirmListener {

    EasyUpDialogListener(TmodeMainActivity mainActivity) {
        super(mainActivity);
    }
}
