/*
 * Writes the chosen package, activity and application name from the launch intent, plus
 * getSelectedIconIndex, into prefsEditor under keys ending in buttonState. Committing first lets
 * the next screen read them; then it returns to the screen named by the StartPoint extra.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;
import android.content.Intent;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.settings.SimpleSettingsActivity;

class MatrixAppSaveListener implements DialogInterface.OnClickListener {
	final AddAppMatrixActivity activity;

	MatrixAppSaveListener(final AddAppMatrixActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		KeypadManager.vibrateOnTouch();

		activity.prefsEditor.putString("Select_PackageName" + activity.buttonState, activity.getIntent().getStringExtra("AddAppSelectedPackageName"));
		activity.prefsEditor.putString("Select_ActiviyName" + activity.buttonState, activity.getIntent().getStringExtra("AddAppSelectedActivityName"));
		activity.prefsEditor.putString("Select_ApplicationName" + activity.buttonState, activity.getIntent().getStringExtra("AddAppSelectedApplicationName"));
		activity.prefsEditor.putInt("Select_SelectedIconiNum" + activity.buttonState, activity.getSelectedIconIndex());
		activity.prefsEditor.commit();

		Intent intent = null;
		// equals is called on the extra, so StartPoint has to be present; ActivitySettings means
		// SimpleSettingsActivity, every other value TmodeMainActivity.
		if(activity.getIntent().getStringExtra("StartPoint").equals("ActivitySettings")) {
			intent = new Intent(activity, SimpleSettingsActivity.class);
		} else {
			intent = new Intent(activity, TmodeMainActivity.class);
		}
		// With CLEAR_TOP the target's existing instance is reused and screens above it are closed;
		// finish removes this activity too.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
