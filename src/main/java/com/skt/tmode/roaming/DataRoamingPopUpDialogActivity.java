/*
 * Consent popup about using mobile data while roaming. Each of two tap rows flips a pair of on and
 * off icons together with a flag. The positive button is enabled and restyled only while both
 * flags are set. The negative and positive buttons each look up the data-connection system service
 * by name, set the roaming-data UI switch to false or true, and close. Touching outside the popup
 * does not close it.
 */
package com.skt.tmode.roaming;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ServiceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.telephony.ISkyDataConnection;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;

public class DataRoamingPopUpDialogActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Each agreement row has an on icon and an off icon. Exactly one of the two is shown, and that
	 * matches the row's flag.
	 */
	ImageView agree01OnIcon;
	ImageView agree01OffIcon;
	ImageView agree02OnIcon;
	ImageView agree02OffIcon;

	CustomFontTextView description01Text;
	CustomFontTextView description02Text;

	CustomFontButton positiveButton;

	boolean agreed01;
	boolean agreed02;

	/**
	 * Methodname : updateButtonState() Description : make disable button if
	 * either one of checkboxes is not selected
	 */
	private void updateButtonState() {
		// Example: with the first row ticked and the second not, the button stays disabled with
		// the cancel background and grey text.
		if (agreed01 && agreed02) {
			positiveButton.setEnabled(true);
			positiveButton.setBackground((getResources()
					.getDrawable(R.drawable.dialog_button_background_ok)));
			positiveButton.setTextColor(Color.rgb(255, 255, 255));
		} else {
			positiveButton.setEnabled(false);
			positiveButton.setBackground((getResources()
					.getDrawable(R.drawable.dialog_button_background_cancel)));
			positiveButton.setTextColor(Color.rgb(186, 186, 186));
		}
	}

	public void initViews() {
		// Both agreements start unticked on every creation, so earlier choices are never carried
		// over.
		agreed01 = false;
		agreed02 = false;

		description01Text = (CustomFontTextView) findViewById(R.id.roaming_popup_description_01);
		description02Text = (CustomFontTextView) findViewById(R.id.roaming_popup_description_02);
		agree01OnIcon = (ImageView) findViewById(R.id.agree_01_on);
		agree01OffIcon = (ImageView) findViewById(R.id.agree_01_off);
		agree02OnIcon = (ImageView) findViewById(R.id.agree_02_on);
		agree02OffIcon = (ImageView) findViewById(R.id.agree_02_off);
		positiveButton = (CustomFontButton) findViewById(R.id.positiveButton);
		// Disabled to match the two false flags. Its background and text colour stay as the layout
		// defines them until updateButtonState first runs.
		positiveButton.setEnabled(false);

		findViewById(R.id.agree_01_group).setOnClickListener(this);
		findViewById(R.id.agree_02_group).setOnClickListener(this);
		findViewById(R.id.negativeButton).setOnClickListener(this);
		// This is the same view stored in positiveButton, so clicks only reach onClick while
		// updateButtonState has it enabled.
		findViewById(R.id.positiveButton).setOnClickListener(this);

		ForegroundColorSpan fChar01 = new ForegroundColorSpan(Color.rgb(0,
				168, 255));
		SpannableString spChar01 = new SpannableString(
				getString(R.string.roaming_data_popup_description_01));
		// The end index is exclusive, so characters 13 to 18 are coloured. The string resource
		// must be at least 19 characters long, or setSpan throws.
		spChar01.setSpan(fChar01, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		description01Text.setText(spChar01);

		SpannableString spChar02 = new SpannableString(
				getString(R.string.roaming_data_popup_description_02));
		// Colours the first seven characters (indices 0 to 6), reusing the same span object. The
		// second string must be at least 7 characters long.
		spChar02.setSpan(fChar01, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		description02Text.setText(spChar02);
	}

	@Override
	public void onClick(View v) {
		// Every click vibrates first, including clicks on the toggle rows.
		TmodeIntents.vibrateFeedback(this);
		ISkyDataConnection skyDataConnectionService;
		switch (v.getId()) {
		case R.id.agree_01_group:
			if (agreed01 == false) {
				agree01OnIcon.setVisibility(View.VISIBLE);
				agree01OffIcon.setVisibility(View.GONE);
				agreed01 = true;
				updateButtonState();
			} else {
				agree01OnIcon.setVisibility(View.GONE);
				agree01OffIcon.setVisibility(View.VISIBLE);
				agreed01 = false;
				updateButtonState();
			}
			break;
		case R.id.agree_02_group:
			if (agreed02 == false) {
				agree02OnIcon.setVisibility(View.VISIBLE);
				agree02OffIcon.setVisibility(View.GONE);
				agreed02 = true;
				updateButtonState();
			} else {
				agree02OnIcon.setVisibility(View.GONE);
				agree02OffIcon.setVisibility(View.VISIBLE);
				agreed02 = false;
				updateButtonState();
			}
			break;
		case R.id.negativeButton:
			// A failure to reach the service is printed and the popup still closes, leaving the
			// setting as it was.
			try {
				skyDataConnectionService = ISkyDataConnection.Stub.asInterface(ServiceManager
						.getService("iskydataconnection"));
				skyDataConnectionService.setDataOnRoamingEnabledUI(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			break;
		case R.id.positiveButton:
			// Same lookup and failure handling as the negative button, but it turns roaming data
			// on.
			try {
				skyDataConnectionService = ISkyDataConnection.Stub.asInterface(ServiceManager
						.getService("iskydataconnection"));
				skyDataConnectionService.setDataOnRoamingEnabledUI(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			break;
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.popup_data_roamming);
		// Only the two buttons or Back can close the popup.
		this.setFinishOnTouchOutside(false);
		initViews();

	}
}
