/*
 * An activity that builds one radio button per InputType value from a shared item layout, saves
 * the chosen type through InputTypePrefs, and then finishes. Each button's view id is set to its
 * type's ordinal, and onCheckedChanged uses that id to index InputType.values() again. The
 * listener is attached only after every button is in place.
 */
package com.skt.tmode.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.skt.tmode.R;
import com.skt.tmode.common.InputType;
import com.skt.tmode.common.InputTypePrefs;
import com.skt.tmode.ui.widget.CustomFontRadioButton;

public class SimpleSettingInputTypeDialogActivity extends Activity implements
		RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.popup_select_input_type);
		populateInputTypeButtons();
	}

	public void populateInputTypeButtons() {
		// InputTypePrefs.inputTypeLabels is read with the same index, so it needs at least as many
		// entries as InputType has values.
		for (int i = 0; i < InputType.values().length; i++) {
			ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this)
					.inflate(R.layout.item_custom_font_radio_button, null);
			CustomFontRadioButton customFontRadioButton = (CustomFontRadioButton) viewGroup
					.findViewById(R.id.custom_radio_button);

			// The button is detached from its inflated parent before it joins the radio group,
			// because a view can have only one parent.
			viewGroup.removeView(customFontRadioButton);
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
			radioGroup.addView(customFontRadioButton);

			// The params are read after addView, once the radio group has given the button its
			// layout params. setLayoutParams then applies a bottom margin of 93 pixels.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) customFontRadioButton
					.getLayoutParams();
			params.bottomMargin = 93;
			customFontRadioButton.setLayoutParams(params);

			customFontRadioButton.setText(InputTypePrefs.inputTypeLabels[i]);
			// the button id is the input type's ordinal, read back in onCheckedChanged
			customFontRadioButton.setId(InputType.values()[i].ordinal());
		}
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// The listener is registered after all buttons exist, so building the list triggers no
		// save.
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used directly as an ordinal. For example, the second button has id 1 and
		// saves InputType.values()[1].
		InputTypePrefs.setInputType(this, InputType.values()[checkedId]);
		finish();
	}

}
