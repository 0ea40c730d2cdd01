/*
 * Keeps one clock instance bound to one activity. initialize registers it for minute ticks and for
 * time and zone changes, and sets it as the click handler of two views; each broadcast then
 * redraws the clock through updateClock. The zone comes from the roaming state and the
 * key_time_mode preference, and setTimeMode writes that preference before it redraws. release
 * unregisters from the activity that was bound and drops the instance, so it must follow
 * initialize for the same activity.
 */
package com.skt.tmode.callutil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.skt.tmode.R;
import com.skt.tmode.clock.TimeFormatSelectDialogActivity;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.roaming.TimeZoneSelectDialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The home screen's clock: the time, AM/PM or 24-hour as the phone is set, and the date. While
 * roaming it shows Korea time when key_time_mode is 0 and local time otherwise, with the time
 * zone group shown. A tap on the time zone group opens the time zone popup, a tap on the digits
 * the time format popup.
 */
public class ClockWidget extends BroadcastReceiver implements View.OnClickListener {
  /**
   * Shared by getInstance, initialize, release and getFormattedDateTime. initialize always
   * replaces it, while getInstance only creates it when it is absent.
   */
  private static ClockWidget instance;

  private final Activity activity;

  private ClockWidget(Activity activity) {
    this.activity = activity;
  }

  /**
   * Casts the context to Activity only when it creates the instance; once an instance exists, the
   * context is ignored.
   */
  public static ClockWidget getInstance(Context context) {
    if (instance == null) {
      instance = new ClockWidget((Activity) context);
    }
    return instance;
  }

  /**
   * Binds the clock to the activity's views and refreshes it on every minute and time change.
   */
  public static void initialize(Activity activity) {
    instance = new ClockWidget(activity);
    // ACTION_TIME_TICK arrives each minute and only reaches receivers registered in code, which is
    // why registration happens here.
    IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
    filter.addAction(Intent.ACTION_TIME_CHANGED);
    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    activity.registerReceiver(instance, filter);
    activity.findViewById(R.id.timezone_group).setOnClickListener(instance);
    activity.findViewById(R.id.clock_number_area).setOnClickListener(instance);
  }

  public static void release() {
    if (instance != null) {
      instance.activity.unregisterReceiver(instance);
      instance = null;
    }
  }

  /**
   * Current Korea time, for the roaming call popup.
   */
  public static CharSequence getFormattedDateTime() {
    // The pattern follows the phone's 24-hour setting, as in updateClock: "[HH:mm]" for 24-hour,
    // or the AM/PM marker then "[hh:mm]".
    return TimeZoneSelectDialogActivity.buildTimeLabel(0,
        DateFormat.is24HourFormat(instance.activity) ? "[HH:mm]" : "aa[hh:mm]");
  }

  public void setTimeMode(int mode) {
    // The mode is stored before the redraw so that updateClock reads the new value.
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("key_time_mode", mode).commit();
    updateClock();
  }

  public void updateClock() {
    boolean roaming = HomeModeUtils.isRoaming(activity);
    // Korea time is used only while roaming with a stored mode of 0; a missing key reads as 1, so
    // the default is local time. Example: roaming with mode 0 gives Asia/Seoul and the label 한국시간,
    // while not roaming ignores the mode and uses the default zone.
    boolean korea = roaming
        && PreferenceManager.getDefaultSharedPreferences(activity).getInt("key_time_mode", 1) == 0;
    TimeZone zone = korea ? TimeZone.getTimeZone("Asia/Seoul") : TimeZone.getDefault();
    boolean is24 = DateFormat.is24HourFormat(activity);
    setText(R.id.clock_time, format(is24 ? "HH:mm" : "hh:mm", zone));
    // In 24-hour format the AM/PM text is emptied rather than hidden.
    setText(R.id.clock_ampm, is24 ? "" : format("aa", zone));
    setText(R.id.clock_date, format("M월 d일 E요일", zone));
    setText(R.id.timezone_label, korea ? "한국시간" : "현지시간");
    // The group that opens the time zone popup is only visible while roaming.
    activity.findViewById(R.id.timezone_group).setVisibility(roaming ? View.VISIBLE : View.GONE);
  }

  private void setText(int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  private static String format(String pattern, TimeZone zone) {
    // A new formatter is built on each call with the default locale, and its zone is set before
    // the current time is formatted.
    SimpleDateFormat df = new SimpleDateFormat(pattern);
    df.setTimeZone(zone);
    return df.format(new Date());
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    updateClock();
  }

  @Override
  public void onClick(View v) {
    // Only the time zone group and the clock digits have this listener, so any other id means the
    // digits.
    if (v.getId() == R.id.timezone_group) {
      activity.startActivity(new Intent(activity, TimeZoneSelectDialogActivity.class));
    } else {
      activity.startActivity(new Intent(activity, TimeFormatSelectDialogActivity.class));
    }
  }
}
