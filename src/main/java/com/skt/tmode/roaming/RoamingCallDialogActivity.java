/*
 * Popup that makes the user pick a calling mode while roaming and then places the call. The number
 * comes from the first source that applies: a true "roamingcall_speeddial" extra uses the keypad
 * number as a speed dial, then a "roamingcall_lastnumber" extra, and otherwise the keypad's
 * current number. The pressed button adds call mode 0 or 1 to the intent. The call starts through
 * TmodeMainActivity.currentActivity, which must be non-null.
 */
package com.skt.tmode.roaming;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.callutil.ClockWidget;

public class RoamingCallDialogActivity extends Activity implements
        View.OnClickListener
{
    public void initViews()
    {
        findViewById(R.id.btn_call_korea).setOnClickListener(this);
        findViewById(R.id.btn_call_other).setOnClickListener(this);
        ((TextView) findViewById(R.id.korea_time)).setText(ClockWidget
                .getFormattedDateTime());
    }
    @Override
    public void onClick(View v)
    {
        KeypadManager.vibrateOnTouch();
        Intent callIntent;
        // Precedence example: if the speed-dial flag is true and a last number is also supplied,
        // the speed dial wins and the last number is ignored.
        if (getIntent().getBooleanExtra("roamingcall_speeddial", false)== true)
        {
            callIntent = TmodeIntents.speedDialIntentFor(
                    TmodeMainActivity.currentActivity, KeypadManager
                            .getInstance(TmodeMainActivity.currentActivity)
                            .getNumber());
        }else if(getIntent().getStringExtra("roamingcall_lastnumber") != null){
            callIntent = TmodeIntents
                    .createCallIntent(TmodeMainActivity.currentActivity,
                        new StringBuilder(getIntent().getStringExtra(
                                "roamingcall_lastnumber")));
        }else{
            callIntent = TmodeIntents.createCallIntent(
                    TmodeMainActivity.currentActivity, new StringBuilder(
                            KeypadManager.getInstance(
                                    TmodeMainActivity.currentActivity)
                                    .getNumber()));
        }

        // Only the two call buttons have listeners. Any other id would leave the intent with no
        // mode extra.
        switch (v.getId())
        {
            case R.id.btn_call_korea:
                callIntent.putExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", 0);
                break;
            case R.id.btn_call_other:
                callIntent.putExtra("android.phone.CALL_INTERFACE_RAD_CALL_MODE", 1);
                break;
            default:
                break;
        }
        TmodeMainActivity.currentActivity.startActivity(callIntent);
        // The popup closes after the call starts, whichever button was pressed.
        this.finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_call_roamming);
        initViews();
    }

}
