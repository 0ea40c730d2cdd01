package com.skt.tmode;

/**
 * Opens the phone's software update, as UpgradeConfirmListener does.
 */
class EasyUpDialogListener extends UpgradeConfirmListener {

    EasyUpDialogListener(TmodeMainActivity object) {
        super(object);
    }
}
