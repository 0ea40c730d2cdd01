/*
 * A dialog button handler with an empty click body, so pressing the button takes no action of its
 * own.
 */
package com.skt.tmode.settings;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final SimpleSettingsActivity activity;

	CancelClickListener(SimpleSettingsActivity simpleSettingsActivity) {
		activity = simpleSettingsActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
