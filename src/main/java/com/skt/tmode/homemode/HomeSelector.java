/*
 * Popup activity that offers to make the app's main activity the device home screen. onCreate
 * first checks the intent action. One action performs the switch at once without showing the
 * popup, another opens simple-mode settings, and both finish immediately. Any other or missing
 * action shows the popup. OK runs the same switch sequence, followed by the data-network warning
 * check. Cancel only finishes. The static applyHomeMode reverses the switch by restoring the
 * default home and launching it. showDataNetworkWarning picks between the roaming consent popup
 * and a warning broadcast.
 */
package com.skt.tmode.homemode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.callutil.MessageStatusHelper;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.roaming.DataRoamingPopUpDialogActivity;
import com.skt.tmode.ui.widget.CustomFontButton;

public class HomeSelector extends Activity implements View.OnClickListener {
	private static HomeSelector instance;
	private CustomFontButton mOkButton;
	private CustomFontButton mCancelButton;
	private boolean changeLauncher;

	private void initViews() {
		instance = this;
		mOkButton = (CustomFontButton) findViewById(R.id.btn_ok);
		mOkButton.setOnClickListener(this);
		mCancelButton = (CustomFontButton) findViewById(R.id.btn_cancel);
		mCancelButton.setOnClickListener(this);
		changeLauncher = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points at this activity, so a newer popup that has already
		// replaced the field is not wiped when an older one is destroyed.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing without a SIM or in airplane mode. mode "1" maps to "datanetwork_mode_on" and
	 * any other value to off. For example, applyHomeMode passes "1" and the OK path passes "0". A
	 * null mode throws at equals.
	 */
	public static void showDataNetworkWarning(Context context, String mode) {
		if (TmodeIntents.isSimPresent(context) && !TmodeIntents.isAirplaneModeOn(context)) {
			if (HomeModeUtils.isRoaming(context)) {
				// While roaming, the consent popup opens instead of the broadcast. NEW_TASK is
				// needed because context may not be an Activity.
				context.startActivity(new Intent(context, DataRoamingPopUpDialogActivity.class).addFlags(
						Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				Intent intent = new Intent("com.skt.intent.action.WARNING_DATANETWORK");
				intent.putExtra("mode", mode.equals("1") ? "datanetwork_mode_on" : "datanetwork_mode_off");
				context.sendBroadcast(intent);
			}
		}
	}

	public static void applyHomeMode(Context context, boolean showDataNotWarning) {
		// The entry flag and the default preferred home are set before the home intent starts, so
		// that intent resolves to the default launcher.
		HomeModeUtils.clearPreferredHomes(context);
		HomeModeUtils.restoreDefaultHome(context);
		MessageStatusHelper.applyHomeMode(context, "home_mode_native");
		context.startActivity(HomeModeUtils.createHomeIntent());
		if (showDataNotWarning) {
			showDataNetworkWarning(context, "1");
		}
	}

	@Override
	public void onClick(View v) {
		KeypadManager.vibrateOnTouch();

		switch (v.getId()) {
		case R.id.btn_ok:
			TmodeIntents.invokeStringMethod(this, "com.almero.app.tsimplemodesupport.TSMSS", "changeModeSetting", 4);
			// Activation runs before the home intent starts, so that intent resolves to the main
			// activity that was just made preferred.
			HomeModeUtils.activateTmodeHome(this, TmodeMainActivity.class);
			this.startActivity(HomeModeUtils.createHomeIntent());
			MessageStatusHelper.applyHomeMode(this, "home_mode_tmode");
			// finish only schedules the close, so the preference handling below still runs.
			this.finish();

			SharedPreferences prefs = getSharedPreferences("unRestartGuide", MODE_PRIVATE);

			// The warning shows only when "unRestartGuide" is stored as false. A missing key reads
			// as true, which suppresses it. It is written false on every OK.
			if (!prefs.getBoolean("unRestartGuide", true)) {
				showDataNetworkWarning(this, "0");
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("unRestartGuide", false);
			editor.commit();

			break;

		case R.id.btn_cancel:
			finish();
			break;

		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1002:
			// The positive button finishes this activity through FinishClickListener, and
			// MenuKeyListener swallows the Menu key.
			dialog = new DialogBuilder(this)
					.setTitle("T간편모드 미지원")
					.setMessage(getString(R.string.roaming_check_message))
					.setPositiveButton("확인", new FinishClickListener(this))
					.setOnKeyListener(new MenuKeyListener(this)).buildDialog();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An intent with no action, such as an explicit launch, skips both branches and shows the
		// popup.
		if (getIntent().getAction() != null) {
			if (getIntent().getAction().equals("com.skt.tmode.intent.action.TMODE_HOMEMENU")) {
				TmodeIntents.invokeStringMethod(this, "com.almero.app.tsimplemodesupport.TSMSS", "changeModeSetting", 4);
				HomeModeUtils.activateTmodeHome(this, TmodeMainActivity.class);
				this.startActivity(HomeModeUtils.createHomeIntent());
				MessageStatusHelper.applyHomeMode(this, "home_mode_tmode");
				this.finish();
				return;
			} else if (getIntent().getAction().equals("com.skt.tmode.intent.action.TMODE_CURTAIN")) {
				this.startActivity(TmodeIntents.simpleModeSettingsIntent());
				this.finish();
				return;
			}
		}

		setContentView(R.layout.tmode_select_homemode_popup);
		getWindow().setWindowAnimations(1);
		// initViews must follow setContentView, because its findViewById calls need the inflated
		// layout.
		initViews();

	}

}
