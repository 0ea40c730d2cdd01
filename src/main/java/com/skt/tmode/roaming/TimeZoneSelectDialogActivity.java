/*
 * Popup for choosing whether the clock shows Korea time or local time, and whether times use
 * 24-hour format. buildTimeLabel formats the current time for index 0 (Asia/Seoul) or 1 (the
 * device zone) and highlights the time part. initViews fills both labels in the system's current
 * format, checks the radio button that matches the stored "key_time_mode" (default 1, local), and
 * syncs the checkbox. Toggling the checkbox only re-renders the labels. Nothing is saved until OK,
 * which writes the time format and passes the time mode to ClockWidget. Cancel closes without
 * saving.
 */
package com.skt.tmode.roaming;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.callutil.ClockWidget;
import com.skt.tmode.util.HtmlHighlighter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimeZoneSelectDialogActivity extends Activity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

    /**
     * Callers must pass 0 or 1. Any other index leaves cal null, and formatting throws. Brackets
     * in the pattern are literal text. For example, at 14:05 "[HH:mm]" gives "[14:05]", and
     * "aa[hh:mm]" gives the locale's AM/PM marker followed by "[02:05]".
     */
    public static Spanned buildTimeLabel(int index, String timeFormat)
    {
        String timeLabel = "현지시간 ";
        Calendar cal = null;
        SimpleDateFormat df = null;
        switch (index)
        {
            case 0:
                timeLabel = "한국시간 ";
                break;

        }
        // The formatter's zone decides the printed time, not the calendar's. Case 0 therefore sets
        // Seoul on df, and case 1 relies on the formatter's default device zone.
        df = new SimpleDateFormat(timeFormat);

        switch (index)
        {
            case 0:
                cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
                df.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                break;
            case 1:
                cal = Calendar.getInstance();
                break;
            default:
                break;
        }
        String rawTime = df.format(cal.getTime());
        // Only the time text is coloured, not the prefix. TmodeMainActivity.currentActivity
        // supplies the resources, so it must be non-null.
        return HtmlHighlighter
                .highlightWithColorRes(
                        TmodeMainActivity.currentActivity,
                        new StringBuilder(timeLabel).append(rawTime).toString(),
                        rawTime, R.drawable.color16);
    }

    private void applyTimeFormat()
    {
        // Checked means 24-hour, unchecked means 12-hour. The system format is written only here,
        // on OK.
        if (((CheckBox) findViewById(R.id.checkbox_time_type)).isChecked())
        {
            TmodeIntents.setTimeFormat(this, 24);
        }
        else
        {
            TmodeIntents.setTimeFormat(this, 12);
        }

    }

    private void saveTimeZoneSelection()
    {
        // The local radio maps to mode 1 and Korea to mode 0, the same numbers initViews reads
        // from "key_time_mode". With no radio checked, nothing is passed.
        switch (((RadioGroup) findViewById(R.id.group_radiobutton_timezone))
                .getCheckedRadioButtonId())
        {
            case R.id.btn_local_time:
                ClockWidget.getInstance(TmodeMainActivity.currentActivity)
                        .setTimeMode(1);
                break;
            case R.id.btn_korea_time:
                ClockWidget.getInstance(TmodeMainActivity.currentActivity)
                        .setTimeMode(0);
                break;
            default:
                break;
        }
    }

    public void initViews()
    {
        findViewById(R.id.text_local_time).setOnClickListener(this);
        findViewById(R.id.text_korea_time).setOnClickListener(this);

        findViewById(R.id.btn_korea_time).setOnClickListener(this);
        findViewById(R.id.btn_local_time).setOnClickListener(this);

        findViewById(R.id.btn_cancel_popup).setOnClickListener(this);
        findViewById(R.id.btn_ok_popup).setOnClickListener(this);

        String timeFormat;
        if (DateFormat.is24HourFormat(this) == true)
        {
            timeFormat = "[HH:mm]";
        }
        else
        {
            timeFormat = "aa[hh:mm]";
        }
        ((TextView) findViewById(R.id.text_korea_time))
                .setText(buildTimeLabel(0, timeFormat));
        ((TextView) findViewById(R.id.text_local_time))
                .setText(buildTimeLabel(1, timeFormat));

        // A stored value other than 0 or 1 leaves both radios unchecked, and OK then saves no time
        // mode.
        switch (PreferenceManager.getDefaultSharedPreferences(this).getInt("key_time_mode", 1))
        {
            case 0:
                ((RadioGroup) findViewById(R.id.group_radiobutton_timezone))
                        .check(R.id.btn_korea_time);
                break;
            case 1:
                ((RadioGroup) findViewById(R.id.group_radiobutton_timezone))
                        .check(R.id.btn_local_time);
                break;
            default:
                break;
        }

        ((CheckBox) findViewById(R.id.checkbox_time_type)).setChecked(DateFormat.is24HourFormat(this));
        ((CheckBox) findViewById(R.id.checkbox_time_type)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        KeypadManager.vibrateOnTouch();
        String timeFormat;
        if (isChecked == true)
        {
            timeFormat = "[HH:mm]";
        }
        else
        {
            timeFormat = "aa[hh:mm]";
        }

        ((TextView) findViewById(R.id.text_korea_time))
                .setText(buildTimeLabel(0, timeFormat));
        ((TextView) findViewById(R.id.text_local_time))
                .setText(buildTimeLabel(1, timeFormat));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Tapping a label selects the same radio as tapping its button.
            case R.id.btn_local_time:
            case R.id.text_local_time:
                ((RadioGroup) findViewById(R.id.group_radiobutton_timezone))
                        .check(R.id.btn_local_time);
                break;
            case R.id.btn_korea_time:
            case R.id.text_korea_time:
                ((RadioGroup) findViewById(R.id.group_radiobutton_timezone))
                        .check(R.id.btn_korea_time);
                break;
            case R.id.btn_cancel_popup:
                finish();
                break;
            case R.id.btn_ok_popup:
                // The time format is applied before the time zone choice is saved, then the popup
                // closes.
                applyTimeFormat();
                saveTimeZoneSelection();
                finish();
                break;
            default:
                break;
        }
        // This vibration comes after the action, so it also fires on Cancel and OK after finish
        // has been called.
        KeypadManager.vibrateOnTouch();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_select_timezone);
        initViews();
    }
}
