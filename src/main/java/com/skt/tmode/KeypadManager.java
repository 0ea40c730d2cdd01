/*
 * Drives the dial keypad of the main activity. It wires the twelve dial keys and the call,
 * video-call, end and message buttons to itself as click, long-click and touch listener. The
 * entered number is kept twice: as the EditText's text and as a list of internal digit codes
 * (1001–1015, with 1000 marking an unsupported character). Key presses are typed into the editor
 * as Android key events. updateNumberDisplay(false) parses the editor text back into the list, and
 * updateNumberDisplay(true) writes the list into the editor; both then pass the number to the
 * contact search. A mode string switches between function mode (clock and settings usable, call
 * layout hidden) and display mode (number shown, end key deletes). One instance per activity lives
 * in a static field, and initViews must run before any method that touches the views.
 */
package com.skt.tmode;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.SystemVibrator;
import android.os.VibrationEffect;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.method.DialerKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.callutil.KeywordItem;
import com.skt.tmode.callutil.KeywordSplitter;
import com.skt.tmode.callutil.MessageStatusHelper;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.roaming.RoamingCallDialogActivity;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class KeypadManager
  implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener
{
  /**
   * A mathematical asterisk, a different character from the ASCII '*' that keyCodeToString
   * produces for code 1010.
   */
  public static final Character ASTERISK_CHAR = Character.valueOf('∗');
  /**
   * Shared instance; replaced whenever getInstance is called from a different activity.
   */
  private static KeypadManager instance;
  /**
   * Static, so the blocked state outlives a replaced instance; set by checkHiddenMenuCode.
   */
  private static boolean keyEventsBlocked;
  private View callButton;
  private View callLayout;
  private View callMessageButton;
  /**
   * Set when a call, SMS or speed dial is launched from the keypad; onResume consumes it to clear
   * the number after returning.
   */
  private boolean callStarted;
  private View eightKey;
  private View endButton;
  private View fiveKey;
  private View fourKey;
  Handler handler;
  private boolean initialized;
  /**
   * When true, dial keys neither sound nor type, the call and video-call buttons bring up the
   * in-call screen, and the end key hangs up an active call.
   */
  public boolean suppressKeyTone;
  /**
   * Either "call_mode_function" or "call_mode_display"; showCallMode and showFunctionMode only act
   * when switching from the other value.
   */
  private String mode;
  /**
   * Internal digit codes for the entered number, or null when the number is empty (parseDigits
   * returns null for an empty string).
   */
  private List digits;
  TextView speedDial1;
  TextView speedDial2;
  TextView speedDial3;
  TextView speedDial4;
  TextView speedDial5;
  TextView speedDial6;
  TextView speedDial7;
  TextView speedDial8;
  TextView speedDial9;
  /**
   * Its text is either the missed-call count or empty; onClick reads that text to choose which
   * call-log view to open.
   */
  private TextView missedCallBadge;
  private View nineKey;
  private View oneKey;
  private View starKey;
  private Toast toast;
  private View videoCallButton;
  private View threeKey;
  private View twoKey;
  TmodeMainActivity activity;
  private ToneGenerator toneGenerator;
  /**
   * Guards startTone on the shared ToneGenerator.
   */
  private Object toneLock;
  private SystemVibrator vibrator;
  private AudioManager audioManager;
  /**
   * Refreshed from the "dtmf_tone" system setting by loadDtmfSetting.
   */
  private boolean dtmfEnabled;
  private TelephonyManager telephonyManager;
  private View zeroKey;
  private View sharpKey;
  private View sevenKey;
  private View sixKey;
  /**
   * Set by a star long press and cleared by the click that follows it, so that click does not also
   * type '*'.
   */
  private boolean starLongPressed;
  EditText numberEditor;
  long speedDialLoadStart;
  long speedDialLoadEnd;
  long missedCallCountStart;
  long missedCallCountEnd;

  /**
   * Starts in function mode with DTMF tones on. The system services and tone generator are
   * attached by getInstance, not here.
   */
  private KeypadManager(Context context)
  {
    this.mode = "call_mode_function";
    this.toneLock = new Object();
    this.dtmfEnabled = true;
    this.callStarted = false;
    this.initialized = true;
    this.starLongPressed = false;
    this.suppressKeyTone = false;
    this.handler = new KeypadHandler(this);
    this.speedDialLoadStart = 0L;
    this.speedDialLoadEnd = 0L;
    this.missedCallCountStart = 0L;
    this.missedCallCountEnd = 0L;
    instance = this;
    // Fails with ClassCastException unless the context is a TmodeMainActivity.
    this.activity = (TmodeMainActivity) context;
  }

  /**
   * Compares activities by identity, so a recreated activity gets a fresh instance with a new
   * ToneGenerator and freshly looked-up services.
   */
  public static KeypadManager getInstance(Context context) {
    if ((instance == null) || (instance.activity != context))
    {
      // The replaced instance's tone generator is released.
      if (instance != null)
        instance.toneGenerator.release();
      instance = new KeypadManager(context);
      // 80 is the volume on the 0–100 ToneGenerator scale.
      instance.toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 80);
      instance.vibrator = ((SystemVibrator)context.getSystemService(Context.VIBRATOR_SERVICE));
      instance.audioManager = ((AudioManager)context.getSystemService(Context.AUDIO_SERVICE));
      instance.telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
    }
    return instance;
  }

  /**
   * Concatenates the string for each code; a null list gives "", so getNumber never returns null.
   */
  private String toDigitString(List list) {
    StringWriter writer = new StringWriter();
    if (list != null)
    {
      for (Integer digit : (List<Integer>) list) {
        writer.append(keyCodeToString(digit.intValue()));
      }
    }
    return writer.toString();
  }

  /**
   * Types the key into the editor through onKeyDown so the DialerKeyListener decides what is
   * accepted. The codes are Android KeyEvent constants: KEYCODE_0 is 7, KEYCODE_1..9 are 8..16,
   * STAR is 17, POUND is 18 and PLUS is 81.
   */
  private void appendKeyToEditor(int viewId, boolean longPress) {
    // Stays 0 for a view that is not a dial key, and then nothing is typed.
    int keyCode = 0;
    switch (viewId)
    {
    case R.id.keypad_1:
      keyCode = 8;
      break;
    case R.id.keypad_2:
      keyCode = 9;
      break;
    case R.id.keypad_3:
      keyCode = 10;
      break;
    case R.id.keypad_4:
      keyCode = 11;
      break;
    case R.id.keypad_5:
      keyCode = 12;
      break;
    case R.id.keypad_6:
      keyCode = 13;
      break;
    case R.id.keypad_7:
      keyCode = 14;
      break;
    case R.id.keypad_8:
      keyCode = 15;
      break;
    case R.id.keypad_9:
      keyCode = 16;
      break;
    case R.id.keypad_0:
      // a long press on 0 at the start of the number enters '+'
      if ((longPress) && (isCursorAtStart()))
      {
        keyCode = 81; break;
      }
      keyCode = 7;
      break;
    case R.id.keypad_star:
      keyCode = 17;
      break;
    case R.id.keypad_sharp:
      keyCode = 18;
    }

    // At 50 characters this toast shows; the key below is still sent, and the view's maxLength
    // of 50 drops it. The previous toast is cancelled so repeated presses do not queue messages.
    if (this.numberEditor.getText().length() == 50) {
      if (this.toast != null) {
        this.toast.cancel();
      }
      this.toast = Toast.makeText(this.activity, "더 이상 입력할 수 없습니다", 500);
      this.toast.show();
    }

    if (keyCode != 0)
    {
      // The cursor moves by the change in length. Example: cursor at 3 in a 4-character number,
      // one character inserted, length 5, cursor set to 4; a rejected key leaves it at 3.
      int cur = this.numberEditor.getSelectionStart();
      int length = this.numberEditor.getText().length();
      this.numberEditor.onKeyDown(0, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));

      int newlength = this.numberEditor.getText().length();

      int n = cur + (newlength - length);
      if (n < 0) n = 0;
      this.numberEditor.setSelection(n);
    }
  }

  /**
   * Gives press feedback for a dial key according to the ringer mode. Tones 0–9 are the
   * ToneGenerator DTMF digits, 10 is '*' and 11 is '#', each played for 200 ms.
   */
  private void playDtmfTone(int viewId, boolean vibrate) {
    // Stays -1 for any other view, including keypad_end, so that call from onClick gives no
    // feedback.
    int tone = -1;
    switch (viewId)
    {
    case R.id.keypad_1:
      tone = 1;
      break;
    case R.id.keypad_2:
      tone = 2;
      break;
    case R.id.keypad_3:
      tone = 3;
      break;
    case R.id.keypad_4:
      tone = 4;
      break;
    case R.id.keypad_5:
      tone = 5;
      break;
    case R.id.keypad_6:
      tone = 6;
      break;
    case R.id.keypad_7:
      tone = 7;
      break;
    case R.id.keypad_8:
      tone = 8;
      break;
    case R.id.keypad_9:
      tone = 9;
      break;
    case R.id.keypad_0:
      tone = 0;
      break;
    case R.id.keypad_star:
      tone = 10;
      break;
    case R.id.keypad_sharp:
      tone = 11;
    }

    if (-1 != tone)
    {
      // 0, 1 and 2 are AudioManager's silent, vibrate and normal ringer modes.
      int ringerMode = this.audioManager.getRingerMode();
      // silent: nothing; vibrate: vibration only; normal: vibration and tone
      if (ringerMode != 0) {
        if (1 == ringerMode) {
          if (vibrate) {
            vibrateKey();
          }
        } else if (2 == ringerMode) {
          if (vibrate) {
            vibrateKey();
          }

          if (this.dtmfEnabled)
            synchronized (this.toneLock) {
              this.toneGenerator.startTone(tone, 200);
            }
        }
      }
    }
  }

  /**
   * Inverse of digitToCode; returns null for a code outside 1001–1015.
   */
  private String keyCodeToString(int code) {
    String result = null;
    switch (code)
    {
    case 1002:
      result = "2";
      break;
    case 1003:
      result = "3";
      break;
    case 1004:
      result = "4";
      break;
    case 1005:
      result = "5";
      break;
    case 1006:
      result = "6";
      break;
    case 1007:
      result = "7";
      break;
    case 1008:
      result = "8";
      break;
    case 1009:
      result = "9";
      break;
    case 1011:
      result = "0";
      break;
    case 1010:
      result = "*";
      break;
    case 1012:
      result = "#";
      break;
    case 1013:
      result = "+";
      break;
    case 1014:
      result = ",";
      break;
    case 1015:
      result = ";";
      break;
    case 1001:
        result = "1";
    }
    return result;
  }

  /**
   * Strips '-' and maps each remaining character to its code, dropping unsupported ones (code
   * 1000). Example: "010-12a" becomes "01012a" and then [1011, 1001, 1011, 1001, 1002]. An empty
   * string returns null, not an empty list.
   */
  private List parseDigits(String number) {
    String str = number.replace("-", "");

    int length = str.length();
    List list = null;
    if (length > 0) {
      list = new ArrayList();
      for (int i = 0; i < length; i++) {
        int code = digitToCode(String.valueOf(str.charAt(i)));
        if (1000 != code)
          list.add(code);
      }
    }

    return list;
  }

  /**
   * Static, so it works without an instance; its only caller in this class is checkHiddenMenuCode,
   * which passes true.
   */
  public static void setKeyEventsBlocked(boolean blocked) {
    keyEventsBlocked = blocked;
  }

  // Maps a dial character to its internal code; 1000 marks an unsupported character.
  private int digitToCode(String digit) {
    // The value stays 1000 for anything other than the single characters listed, including a
    // multi-character string.
    int i = 1000;
    if (digit.equals("1"))
      i = 1001;
    else if (digit.equals("2"))
      i = 1002;
    else if (digit.equals("3"))
      i = 1003;
    else if (digit.equals("4"))
      i = 1004;
    else if (digit.equals("5"))
      i = 1005;
    else if (digit.equals("6"))
      i = 1006;
    else if (digit.equals("7"))
      i = 1007;
    else if (digit.equals("8"))
      i = 1008;
    else if (digit.equals("9"))
      i = 1009;
    else if (digit.equals("*"))
      i = 1010;
    else if (digit.equals("0"))
      i = 1011;
    else if (digit.equals("+"))
      i = 1013;
    else if (digit.equals("#"))
      i = 1012;
    else if (digit.equals(","))
      i = 1014;
    else if (digit.equals(";"))
      i = 1015;

    return i;
  }

  /**
   * Does nothing until getInstance has created an instance. Amplitude is the level times 25, so
   * the default 7 gives 175 for 100 ms; a level of 0 or below skips vibration but is still logged.
   */
  public static void vibrateOnTouch() {
    if (instance != null) {
      int vlevel = Settings.System.getInt(instance.activity.getContentResolver(), "touch_vibration_level", 7);
      if (vlevel > 0)
      {
        SystemVibrator vibrator = (SystemVibrator)instance.activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createWaveform(new long[] {100L}, new int[] {vlevel * 25}, -1));
      }
      Log.d("TmodeKeypadManagerEx", "TOUCH_VIBRATION_LEVEL[" + vlevel + "]");
    }
  }

  public static boolean isKeyEventsBlocked() {
    return keyEventsBlocked;
  }

  // Brings up the call screen through the telecom service.
  private boolean showInCallScreen() {
    // Any exception from the telecom call makes this return false after printing the stack trace;
    // the argument false asks for the call screen without its dialpad.
    boolean isCallScreenShown = true;
    try
    {
      this.activity.getSystemService(TelecomManager.class).showInCallScreen(false);
    }
    catch (Exception e) {
      isCallScreenShown = false;
      e.printStackTrace();
    }
    return isCallScreenShown;
  }

  /**
   * Entered when the number becomes non-empty. It locks the clock, settings and Wi-Fi controls and
   * the entry UX, shows the call layout and turns the end key into a delete key.
   */
  private void showCallMode() {
    if (getMode().equals("call_mode_function"))
    {
      if ((this.activity != null) && 
        (HomeModeUtils.isRoaming(this.activity)))
      {
        this.activity.findViewById(R.id.timezone_group).setVisibility(View.INVISIBLE);
        this.activity.findViewById(R.id.timezone_group).setClickable(false);
      }

      if (this.activity != null)
      {
        this.activity.findViewById(R.id.total_clock_area).setEnabled(false);
        this.activity.findViewById(R.id.clock_number_area).setEnabled(false);
        this.activity.findViewById(R.id.btn_settings).setEnabled(false);
        this.activity.findViewById(R.id.btn_wifi).setEnabled(false);
      }

      this.mode = "call_mode_display";
      // showFunctionMode uses INVISIBLE, so the layout keeps its space.
      this.callLayout.setVisibility(View.VISIBLE);

      TmodeMainActivity.entryUxManager.setEnabled(false);

      this.endButton.setBackgroundResource(R.drawable.keypad_click_delete);
    }
  }

  /**
   * Unlike vibrateOnTouch there is no level check here; a level of 0 gives amplitude 0, which
   * VibrationEffect treats as motor off for that step.
   */
  private void vibrateKey() {
    int vlevel = Settings.System.getInt(this.activity.getContentResolver(), "touch_vibration_level", 7);

    this.vibrator.vibrate(VibrationEffect.createWaveform(new long[] {100L}, new int[] {vlevel * 25}, -1));
    Log.d("TmodeKeypadManagerEx", "TOUCH_VIBRATION_LEVEL[" + vlevel + "]");
  }

  /**
   * count 3 shows "3"; zero or a negative count hides the badge and empties its text.
   */
  public void setMissedCallCount(int count)
  {
    if (count > 0) {
      this.missedCallBadge.setVisibility(View.VISIBLE);
      this.missedCallBadge.setText(String.valueOf(count));
    } else {
      this.missedCallBadge.setVisibility(View.INVISIBLE);
      this.missedCallBadge.setText("");
    }
  }

  /**
   * An empty text returns to function mode and any other text enters display mode; each target
   * method ignores the call when already in its mode.
   */
  public void onDigitsChanged(Editable s) {
    if (s.length() <= 0)
      showFunctionMode();
    else
      showCallMode();
  }

  public void setMode(String mode)
  {
    this.mode = mode;
  }

  /**
   * Enables or disables the twelve dial keys and the call, video-call and end buttons; the message
   * button is left as it is.
   */
  public void setKeypadEnabled(boolean enabled)
  {
    this.oneKey.setEnabled(enabled);
    this.twoKey.setEnabled(enabled);
    this.threeKey.setEnabled(enabled);
    this.fourKey.setEnabled(enabled);
    this.fiveKey.setEnabled(enabled);
    this.sixKey.setEnabled(enabled);
    this.sevenKey.setEnabled(enabled);
    this.eightKey.setEnabled(enabled);
    this.nineKey.setEnabled(enabled);
    this.starKey.setEnabled(enabled);
    this.zeroKey.setEnabled(enabled);
    this.sharpKey.setEnabled(enabled);
    this.callButton.setEnabled(enabled);
    this.videoCallButton.setEnabled(enabled);
    this.endButton.setEnabled(enabled);
  }

  /**
   * A missing setting counts as 1, so tones are on by default.
   */
  public boolean loadDtmfSetting() {
    this.dtmfEnabled = (1 == Settings.System.getInt(this.activity.getContentResolver(), "dtmf_tone", 1));

    return this.dtmfEnabled;
  }

  /**
   * Looks up every view and registers this object as listener. Until this runs, the view fields
   * are null.
   */
  public void initViews() {
    this.callLayout = this.activity.findViewById(R.id.layout_call);
    this.numberEditor = ((EditText)this.activity.findViewById(R.id.call_edit_number));
    this.numberEditor.setKeyListener(DialerKeyListener.getInstance());
    this.numberEditor.setLongClickable(false);
    this.numberEditor.addTextChangedListener(new SearchTextWatcher(this));

    this.numberEditor.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));

    this.callMessageButton = this.activity.findViewById(R.id.call_message);
    this.callMessageButton.setOnClickListener(this);

    this.oneKey = this.activity.findViewById(R.id.keypad_1);
    this.oneKey.setOnClickListener(this);
    this.oneKey.setOnTouchListener(this);
    this.oneKey.setOnLongClickListener(this);

    this.twoKey = this.activity.findViewById(R.id.keypad_2);
    this.twoKey.setOnClickListener(this);
    this.twoKey.setOnTouchListener(this);
    this.twoKey.setOnLongClickListener(this);

    this.threeKey = this.activity.findViewById(R.id.keypad_3);
    this.threeKey.setOnClickListener(this);
    this.threeKey.setOnTouchListener(this);
    this.threeKey.setOnLongClickListener(this);

    this.fourKey = this.activity.findViewById(R.id.keypad_4);
    this.fourKey.setOnClickListener(this);
    this.fourKey.setOnTouchListener(this);
    this.fourKey.setOnLongClickListener(this);

    this.fiveKey = this.activity.findViewById(R.id.keypad_5);
    this.fiveKey.setOnClickListener(this);
    this.fiveKey.setOnTouchListener(this);
    this.fiveKey.setOnLongClickListener(this);

    this.sixKey = this.activity.findViewById(R.id.keypad_6);
    this.sixKey.setOnClickListener(this);
    this.sixKey.setOnTouchListener(this);
    this.sixKey.setOnLongClickListener(this);

    this.sevenKey = this.activity.findViewById(R.id.keypad_7);
    this.sevenKey.setOnClickListener(this);
    this.sevenKey.setOnTouchListener(this);
    this.sevenKey.setOnLongClickListener(this);

    this.eightKey = this.activity.findViewById(R.id.keypad_8);
    this.eightKey.setOnClickListener(this);
    this.eightKey.setOnTouchListener(this);
    this.eightKey.setOnLongClickListener(this);

    this.nineKey = this.activity.findViewById(R.id.keypad_9);
    this.nineKey.setOnClickListener(this);
    this.nineKey.setOnTouchListener(this);
    this.nineKey.setOnLongClickListener(this);

    this.starKey = this.activity.findViewById(R.id.keypad_star);
    this.starKey.setOnClickListener(this);
    this.starKey.setOnLongClickListener(this);
    this.starKey.setOnTouchListener(this);

    this.zeroKey = this.activity.findViewById(R.id.keypad_0);
    this.zeroKey.setOnClickListener(this);
    zeroKey.setOnLongClickListener(this);
    zeroKey.setOnTouchListener(this);

    this.sharpKey = this.activity.findViewById(R.id.keypad_sharp);
    this.sharpKey.setOnClickListener(this);
    this.sharpKey.setOnLongClickListener(this);
    this.sharpKey.setOnTouchListener(this);

    this.callButton = this.activity.findViewById(R.id.keypad_call);
    this.callButton.setOnClickListener(this);
    this.callButton.setOnLongClickListener(this);
    this.callButton.setOnTouchListener(this);

    // The video-call button gets no touch listener, so touching it gives no vibration.
    this.videoCallButton = this.activity.findViewById(R.id.keypad_video_call);
    this.videoCallButton.setOnClickListener(this);
    this.videoCallButton.setOnLongClickListener(this);

    this.endButton = this.activity.findViewById(R.id.keypad_end);
    this.endButton.setOnClickListener(this);
    this.endButton.setOnLongClickListener(this);
    this.endButton.setOnTouchListener(this);

    this.speedDial1 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_1));
    this.speedDial2 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_2));
    this.speedDial3 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_3));
    this.speedDial4 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_4));
    this.speedDial5 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_5));
    this.speedDial6 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_6));
    this.speedDial7 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_7));
    this.speedDial8 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_8));
    this.speedDial9 = ((CustomFontTextView)this.activity.findViewById(R.id.speeddial_keypad_9));
    this.missedCallBadge = ((CustomFontTextView)this.activity.findViewById(R.id.notice_misscall));
  }

  public void setCallButtonBackground(int id) {
    this.callButton.setBackgroundResource(id);
  }

  /**
   * Only replaces the code list; the editor is not updated until updateNumberDisplay(true).
   */
  public void setDigits(String digits)
  {
    this.digits = parseDigits(digits);
  }

  /**
   * true copies the code list into the editor and moves the cursor to the end. false parses the
   * editor text, without '-' and spaces, back into the list. Either way the contact search then
   * runs on the list.
   */
  public void updateNumberDisplay(boolean updateEditor) {
    if (updateEditor) {
      String str = toDigitString(this.digits);
      if (str != null) {
        this.numberEditor.setText(str);
        int length = this.numberEditor.getText().toString().length();
        this.numberEditor.setSelection(length);
      }
    } else {
      String str = this.numberEditor.getText().toString();
      str = str.replace("-", "");
      str = str.replace(" ", "");
      this.digits = parseDigits(str);
    }
    // The search always runs on the code list, which is current in both directions at this point.
    this.activity.contactManager.search(getDtmfEvents());
  }

  public void refreshCallLog()
  {
    setMissedCallCount(MessageStatusHelper.countNewMissedCalls(this.activity));
  }

  /**
   * Starts the speed-dial and missed-call loads in the background, then reloads the DTMF setting
   * on the calling thread.
   */
  public void loadSpeedDials() {
    new SpeedDialLoadTask(this).execute(0);
    new MissedCallTask(this).execute(0);
    loadDtmfSetting();
  }

  public void setCallStarted(boolean callStarted) {
    this.callStarted = callStarted;
  }

  /**
   * After coming back from something launched from the keypad, clears a number that is still
   * shown, then resets the flag so later resumes keep the number.
   */
  public void onResume() {
    if (isCallStarted()) {
      if (getMode().equals("call_mode_display"))
      {
        clearNumber();
      }
      setCallStarted(false);
    }
  }

  /**
   * Null codes become "" in the editor, with the cursor at 0.
   */
  public void clearNumber() {
    this.digits = null;
    updateNumberDisplay(true);
  }

  public String getMode() {
    return this.mode;
  }

  /**
   * Reverses showCallMode and also hides the contact results and the editor cursor.
   */
  public void showFunctionMode()
  {
    if (getMode().equals("call_mode_display"))
    {
      this.mode = "call_mode_function";
      if ((this.activity != null) && 
        (HomeModeUtils.isRoaming(this.activity)))
      {
        this.activity.findViewById(R.id.timezone_group).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.timezone_group).setClickable(true);
      }

      if (this.activity != null)
      {
        this.activity.findViewById(R.id.total_clock_area).setEnabled(true);
        this.activity.findViewById(R.id.clock_number_area).setEnabled(true);
        this.activity.findViewById(R.id.btn_settings).setEnabled(true);
        this.activity.findViewById(R.id.btn_wifi).setEnabled(true);
      }

      this.callLayout.setVisibility(View.INVISIBLE);

      TmodeMainActivity.entryUxManager.setEnabled(true);

      this.activity.contactManager.setShowMode("show_mode_hide");

      this.numberEditor.setCursorVisible(false);
      this.endButton.setBackgroundResource(R.drawable.keypad_click_end);
    }
  }

  /**
   * Rebuilds the string from the code list, not from the editor text.
   */
  public String getNumber() {
    return toDigitString(this.digits);
  }

  public KeywordItem[] getDtmfEvents()
  {
    return KeywordSplitter.toKeywordItems(getNumber());
  }

  // Prepends "*23#" unless the number already starts with it.
  public void ensureSpecialPrefix() {
    // Needs a non-null code list. Example: "0101234" becomes "*23#0101234", while "*23#0101234" is
    // left unchanged.
    if ((this.digits.size() < 4) || (1010 != ((Integer)this.digits.get(0)).intValue()) || (1002 != ((Integer)this.digits.get(1)).intValue()) || (1003 != ((Integer)this.digits.get(2)).intValue()) || (1012 != ((Integer)this.digits.get(3)).intValue()))
    {
      // Each insert goes to index 0, so adding '#', '3', '2', '*' in that order leaves the prefix
      // as "*23#".
      this.digits.add(0, 1012);
      this.digits.add(0, 1003);
      this.digits.add(0, 1002);
      this.digits.add(0, 1010);
      updateNumberDisplay(true);
    }
  }

  /**
   * Adds ',' at the end; with an empty number (null list) nothing is added. appendWait does the
   * same with ';'.
   */
  public void appendPause() {
    if (this.digits != null) {
      this.digits.add(1014);
      updateNumberDisplay(true);
    }
  }

  public void appendWait() {
    if (this.digits != null) {
      this.digits.add(1015);
      updateNumberDisplay(true);
    }
  }

  /**
   * getNumber never returns null, so the empty check covers the no-number case. If no activity
   * handles the intent, a toast is shown instead.
   */
  public void startVolteCnap() {
    String phoneNumber = getNumber();
    if ((phoneNumber == null) || (phoneNumber.length() <= 0)) {
      TmodeIntents.showToast(this.activity, "전화번호를 입력하세요");
    } else {
      Intent intent = new Intent("com.almero.action.VOLTE_CNAP");
      intent.putExtra("number", phoneNumber);
      try {
        this.activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        TmodeIntents.showToast(this.activity, "인스턴트 레터링 기능을 찾을 수 없습니다.");
      }
    }
  }

  /**
   * Hides the activity's notification boxes before handling any click, then dispatches on the view
   * id.
   */
  @Override
  public void onClick(View view)
  {
    if (this.activity != null) this.activity.hideNotificationBoxes();
    switch (view.getId())
    {
    case R.id.call_message:
      // Starts the SMS intent with the current number and flags callStarted so onResume clears it
      // afterwards.
      StringBuilder toAppend = new StringBuilder(toDigitString(this.digits));
      this.activity.startActivity(TmodeIntents.smsIntent(this.activity, toAppend));
      setCallStarted(true);
      break;
    case R.id.keypad_1:
    case R.id.keypad_2:
    case R.id.keypad_3:
    case R.id.keypad_4:
    case R.id.keypad_5:
    case R.id.keypad_6:
    case R.id.keypad_7:
    case R.id.keypad_8:
    case R.id.keypad_9:
    case R.id.keypad_0:
    case R.id.keypad_star:
    case R.id.keypad_sharp:
      // Reads the cursor and length before typing and sets the same cursor again afterwards.
      if ((!this.suppressKeyTone) && (!this.starLongPressed))
      {
        int cur = this.numberEditor.getSelectionStart();
        int length = this.numberEditor.getText().length();
        appendKeyToEditor(view.getId(), false);

        int newlength = this.numberEditor.getText().length();

        int n = cur + (newlength - length);
        if (n < 0) n = 0;
        this.numberEditor.setSelection(n);
      }
      // The star long press returns false, so this click still arrives after it; clearing the flag
      // here limits the skip to that one click.
      this.starLongPressed = false;
      // Both codes are checked after every dial key, against the code list.
      checkSubscriptionCode();
      checkHiddenMenuCode();
      break;
    case R.id.keypad_call:
      // In display mode a call is placed, or the roaming dialog is shown when roaming. In function
      // mode the call log opens, with argument 1 when the missed-call badge has text and 0
      // otherwise.
      if (!this.suppressKeyTone)
      {
        if (getMode().equals("call_mode_display")) {
          if (HomeModeUtils.isRoaming(this.activity)) {
            this.activity.startActivity(new Intent(this.activity, RoamingCallDialogActivity.class));
          }
          else
          {
            this.activity.startActivity(TmodeIntents.callIntentForName(this.activity, toDigitString(this.digits)));
          }this.callStarted = true;
        } else {
          String number = String.valueOf(this.missedCallBadge.getText());
          Intent callIntent = null;
          if (number.length() > 0)
            callIntent = TmodeIntents.callLogIntent(this.activity, 1);
          else {
            callIntent = TmodeIntents.callLogIntent(this.activity, 0);
          }
          this.activity.startActivity(callIntent);
        }
      }
      else showInCallScreen();

      break;
    case R.id.keypad_video_call:
      if (!this.suppressKeyTone)
      {
        // In roaming the click does nothing, whatever the mode.
        if (HomeModeUtils.isRoaming(this.activity)) break;
        String lastOutgoingNumberEx;
        // In display mode the number is sent to a video call, which needs a SIM and enabled mobile
        // data. Without a SIM the emergency dialer opens instead.
        if (getMode().equals("call_mode_display")) {
          if (TmodeIntents.isSimPresent(this.activity))
          {
            if (DataConnectionUtil.isDataEnabled(this.activity)) {
              StringBuilder vtAppend = new StringBuilder(toDigitString(this.digits));
              this.activity.startActivity(TmodeIntents.vtCallIntent(this.activity, vtAppend));
              this.callStarted = true;
            } else {
              ToastManager.showToast(this.activity, "데이터 네트워크가 차단되어 있으면 영상통화를 지원하지 않습니다.", Toast.LENGTH_SHORT).show();
            }

          }
          else
            this.activity.startActivity(TmodeIntents.emergencyDialerIntent());
        } else if (TmodeIntents.isSimPresent(this.activity)) {
          if (DataConnectionUtil.isDataEnabled(this.activity)) {
            // In function mode the last called number, or else the last outgoing one, is only put
            // into the editor, not dialed; updateNumberDisplay(false) then syncs the code list and
            // the search.
            lastOutgoingNumberEx = TmodeIntents.lastCallNumber(this.activity);

            if (lastOutgoingNumberEx == null)
            {
              lastOutgoingNumberEx = MessageStatusHelper.getLastOutgoingNumber(this.activity);
            }

            if ((lastOutgoingNumberEx != null) && (lastOutgoingNumberEx.length() > 0)) {
              this.numberEditor.setText(lastOutgoingNumberEx);
              updateNumberDisplay(false);
            } else {
              ToastManager.showToast(this.activity, "통화기록이 없습니다.", Toast.LENGTH_SHORT).show();
            } } else {
            ToastManager.showToast(this.activity, "데이터 네트워크가 차단되어 있으면 영상통화를 지원하지 않습니다.", Toast.LENGTH_SHORT).show();
          }
        } else
          this.activity.startActivity(TmodeIntents.emergencyDialerIntent());
      }
      else
      {
        showInCallScreen();
      }break;
    case R.id.keypad_end:
      if (this.suppressKeyTone)
      {
        // The call is only ended when one is ringing or active.
        if (this.telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
          endCallViaReflection();
          setMode("call_mode_function");
        } 
      }
      else
      {
        if (getMode().equals("call_mode_display"))
        {
          // Deletes one character before the cursor. Example: cursor 5 in 8 characters gives
          // length 7 and cursor 4. A negative result keeps the old cursor.
          int cur = this.numberEditor.getSelectionStart();
          int length = this.numberEditor.getText().length();

          this.numberEditor.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));

          int newlength = this.numberEditor.getText().length();

          int n = cur - (length - newlength);
          if (n < 0) n = cur;

          this.numberEditor.setSelection(n);
          updateNumberDisplay(false);
          // Passes the end key's id, which has no tone, so this gives no feedback.
          playDtmfTone(view.getId(), true);
        }
        else {
          // With no running apps, or while the end button is disabled, nothing happens.
          if (TmodeIntents.countRunningApps(this.activity) <= 0)
            break;
          if (!this.endButton.isEnabled())
            break;
          // Disabling the button before showing dialog 1009 makes a second click return early
          // while it stays disabled.
          this.endButton.setEnabled(false);
          this.activity.showDialog(1009);
        }
      }
    }
  }

  /**
   * Returns true to consume the long press, so no click follows. The star, sharp (default case)
   * and roaming video-call cases return false, so their click still follows.
   */
  @Override
  public boolean onLongClick(View view)
  {
    String number = null;
    if (this.activity != null) this.activity.hideNotificationBoxes();
    boolean result = true;
    switch (view.getId())
    {
    case R.id.keypad_1:
    case R.id.keypad_2:
    case R.id.keypad_3:
    case R.id.keypad_4:
    case R.id.keypad_5:
    case R.id.keypad_6:
    case R.id.keypad_7:
    case R.id.keypad_8:
    case R.id.keypad_9:
    case R.id.keypad_0:
      if (!this.suppressKeyTone) {
        // The long press types the digit too (a '+' for 0 at the start) before the speed-dial
        // lookup below.
        appendKeyToEditor(view.getId(), true);

        if (getMode().equals("call_mode_display")) {
          number = getNumber();
          // speedDialIntentFor is passed the current code-list number, so a long press on 5 with
          // an empty number looks up "5".
          Intent intent = TmodeIntents.speedDialIntentFor(this.activity, getNumber());
          if (intent != null)
          {
            if (HomeModeUtils.isRoaming(this.activity)) {
              this.activity.startActivity(new Intent(this.activity, RoamingCallDialogActivity.class).putExtra("roamingcall_speeddial", true));
              setCallStarted(true);
            } else {
              this.activity.startActivity(intent);
              clearNumber();
            }
          }
          else {
            // a one- or two-digit number without an assigned speed dial
            for (int i = 1; i < 100; i++)
            {
              // The string must equal a plain 1–99 number: "12" matches i = 12, while "012" or
              // "123" never match, so no toast appears for them.
              if (number.equals(String.valueOf(i))) {
                ToastManager.showToast(this.activity, "단축번호 설정이 되어있지 않습니다.", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(TmodeIntents.speedDialSettingsIntent());
              }
            }
          }
        }
      }
      break;
    case R.id.keypad_star:
      // Set before the suppressKeyTone check, so the following click never types '*'.
      this.starLongPressed = true;
      if (!this.suppressKeyTone)
      {
        // Toggles the ringer: vibrate becomes normal; normal or silent becomes vibrate.
        if ((AudioManager.RINGER_MODE_NORMAL != this.audioManager.getRingerMode()) && (this.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT))
        {
          this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
          ToastManager.showToast(this.activity, "진동모드가 해제되었습니다.", Toast.LENGTH_SHORT).show();
        } else {
          this.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
          ToastManager.showToast(this.activity, "진동모드로 설정되었습니다.", Toast.LENGTH_SHORT).show();
          // A 500 ms pulse at amplitude 5 × 25 = 125 confirms the switch to vibrate.
          this.vibrator.vibrate(VibrationEffect.createWaveform(new long[] {500L}, new int[] {5 * 25}, -1));
        }
      }
      result = false;
      break;
    case R.id.keypad_call:
      if (!this.suppressKeyTone)
      {
        // Only in function mode, with no number entered, does a long press redial the last call;
        // in display mode it does nothing but is still consumed.
        if (!getMode().equals("call_mode_display"))
        {
          Intent intent = TmodeIntents.lastCallIntent(this.activity);
          if (intent != null)
          {

            if (HomeModeUtils.isRoaming(this.activity)) {
              this.activity.startActivity(new Intent(this.activity, RoamingCallDialogActivity.class).putExtra("roamingcall_lastnumber", TmodeIntents.lastCallNumber(this.activity)));
              setCallStarted(true);
            } else {
              this.activity.startActivity(intent);
              setCallStarted(true);
            }
          }
          else {
            ToastManager.showToast(this.activity, "통화기록이 없습니다.", Toast.LENGTH_SHORT).show();
          }
        }
      }
      break;
    case R.id.keypad_video_call:
      // Returning false here lets the click through, and the click handler also does nothing while
      // roaming.
      if (HomeModeUtils.isRoaming(this.activity)) {
        result = false;
        break;
      }
      // In function mode the last called or last outgoing number is dialed as a video call
      // directly, unlike the short click, which only fills it into the editor.
      if (!getMode().equals("call_mode_display"))
      {
        if (TmodeIntents.isSimPresent(this.activity))
        {
          if (DataConnectionUtil.isDataEnabled(this.activity)) {
            number = TmodeIntents.lastCallNumber(this.activity);

            if (number == null)
            {
              number = MessageStatusHelper.getLastOutgoingNumber(this.activity);
            }

            if ((number != null) && (number.length() > 0)) {
              StringBuilder toAppend = new StringBuilder(number);
              this.activity.startActivity(TmodeIntents.vtCallIntent(this.activity, toAppend));
              this.callStarted = true;
            } else {
              ToastManager.showToast(this.activity, "통화기록이 없습니다.", Toast.LENGTH_SHORT).show();
            }
          } else {
            ToastManager.showToast(this.activity, "데이터 네트워크가 차단되어 있으면 영상통화를 지원하지 않습니다.", Toast.LENGTH_SHORT).show();
          }

        }
        else
          this.activity.startActivity(TmodeIntents.emergencyDialerIntent());
      }
      break;
    case R.id.keypad_end:
      if (getMode().equals("call_mode_display")) {
        clearNumber();
      } else {
        // In function mode a long press on the end key broadcasts this system action; in display
        // mode it clears the whole number.
        Intent intent = new Intent("android.intent.action.SHOW_GLOBAL_ACTION");
        this.activity.sendBroadcast(intent);
      }
      break;

    default:
      // Includes the sharp key: its long press is not consumed, so its click types '#'.
      result = false;
    }

    return result;
  }

  /**
   * Always returns false, so the views' own click and long-click handling still runs after this
   * feedback.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (view.getId())
    {
    case R.id.keypad_1:
    case R.id.keypad_2:
    case R.id.keypad_3:
    case R.id.keypad_4:
    case R.id.keypad_5:
    case R.id.keypad_6:
    case R.id.keypad_7:
    case R.id.keypad_8:
    case R.id.keypad_9:
    case R.id.keypad_0:
    case R.id.keypad_star:
    case R.id.keypad_sharp:
      // Only ACTION_DOWN plays feedback, once per press.
      if ((!this.suppressKeyTone) && 
        (event.getAction() == MotionEvent.ACTION_DOWN))
      {
        playDtmfTone(view.getId(), true);
      }

      break;
    case R.id.keypad_call:
    case R.id.keypad_end:
      if (event.getAction() == MotionEvent.ACTION_DOWN)
      {
        // The call and end keys vibrate on press even when suppressKeyTone is set, and without
        // consulting the ringer mode.
        vibrateKey();
      }

      break;
    }

    return false;
  }

  /**
   * True for position 0 or -1; TextView reports -1 when there is no selection.
   */
  public boolean isCursorAtStart() {
    int pos = this.numberEditor.getSelectionStart();
    return 1 > pos;
  }

  // Ends the call through the telecom service.
  public void endCallViaReflection() {
    try {
      this.activity.getSystemService(TelecomManager.class).endCall();
      // Skipped when endCall throws, because the exception jumps straight to the catch block.
      this.activity.sendBroadcast(TmodeIntents.lgCallEndIntent());
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Shown after the try block, so the toast appears even when the call threw.
    TmodeIntents.showToast(this.activity, "통화를 종료합니다.");
  }

  /**
   * Compares the whole code-list string with a fixed 15-character code and broadcasts an action on
   * a match; the length test alone rules out any other length.
   */
  public void checkSubscriptionCode()
  {
    String code = toDigitString(this.digits);
    if ((code.length() == 15) && 
      (code.equals("#758353266#646#"))) {
      Intent intent = new Intent("android.sky.intent.action.START_SKT_SUBSCRIPTION_MODE");
      this.activity.sendBroadcast(intent);
    }
  }

  /**
   * Only acts while TmodeIntents.dialogShown is true. On an exact match of the fixed 20-character
   * code, it blocks key events, clears the number and shows a toast.
   */
  public void checkHiddenMenuCode()
  {
    if (TmodeIntents.dialogShown) {
      String code = toDigitString(this.digits);
      if ((code.length() == 20) && 
        (code.equals("#*#4627677#443336#*#"))) {
        setKeyEventsBlocked(true);
        clearNumber();
        ToastManager.showToast(this.activity, "Hidden 메뉴가 활성화되었습니다.", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public boolean isCallStarted() {
    return this.callStarted;
  }
}
