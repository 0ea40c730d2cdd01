/*
 * Dialog activity in which the user picks a 12-hour or 24-hour clock. setupViews, called from
 * onCreate after the layout is set, wires the buttons and the checkbox and starts the checkbox
 * from the system 24-hour setting. Toggling the checkbox previews the current time in the chosen
 * format on the title. OK stores 24 or 12 through TmodeIntents, and both buttons close the dialog.
 */
package com.skt.tmode.clock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeFormatSelectDialogActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	
	///////////////////////////////////////////////////////////////////////////
	//  Perform action when the user tap the button.
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {
		// Both buttons vibrate and then finish; only OK saves, so cancel simply discards the
		// checkbox state.
		KeypadManager.vibrateOnTouch();
		switch (v.getId()) {
		case R.id.time_btn_ok:			
			saveTimeFormat();
			break;
		case R.id.time_btn_cancel:
			break;
		}
		finish();
	}

  @Override
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
    case R.id.btn_time_24_check:  
      if (isChecked) {
	    ((TextView)findViewById(R.id.title)).setText(formatTime("HH:mm"));
      } else {
	    ((TextView)findViewById(R.id.title)).setText(formatTime("aa hh:mm"));
      }
      break;
    }
  }
  
  ///////////////////////////////////////////////////////////////////////////
	//  Perform action when the window is created.  
  ///////////////////////////////////////////////////////////////////////////
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.popup_select_time_format);
    // Must follow setContentView, since setupViews looks up views from this layout.
    setupViews();
  }  
  
  ///////////////////////////////////////////////////////////////////////////
	//  Store the chosen hour format (24 or 12).
	///////////////////////////////////////////////////////////////////////////
	private void saveTimeFormat() {
		// The checkbox state is read at save time, so the last toggle before OK decides between 24
		// and 12.
		if (((CheckBox)findViewById(R.id.btn_time_24_check)).isChecked()) {
			TmodeIntents.setTimeFormat(this, 24);
		} else {
			TmodeIntents.setTimeFormat(this, 12);
		}
	}
	
  /**
   * Formats the current time with the default locale; at 14:05, "HH:mm" gives 14:05 and "aa hh:mm"
   * gives the AM/PM marker followed by 02:05.
   */
  public String formatTime(String format) {
    Calendar currentTime = Calendar.getInstance();
    SimpleDateFormat copyFormatter = new SimpleDateFormat(format);
    return copyFormatter.format(currentTime.getTime());
  }
  
  public void setupViews() {
    findViewById(R.id.time_btn_ok).setOnClickListener(this);
    findViewById(R.id.time_btn_cancel).setOnClickListener(this);
    ((CheckBox)findViewById(R.id.btn_time_24_check)).setOnCheckedChangeListener(this);
    ((CheckBox)findViewById(R.id.btn_time_24_check)).setChecked(android.text.format.DateFormat.is24HourFormat(this));
    // setChecked above calls onCheckedChanged only when the state actually changes, so the title
    // is filled in here as well to cover the unchanged case.
    if (android.text.format.DateFormat.is24HourFormat(this)) {
      ((TextView)findViewById(R.id.title)).setText(formatTime("HH:mm"));
    } else {
      ((TextView)findViewById(R.id.title)).setText(formatTime("aa hh:mm"));
    }
  }

}
