/*
 * Dialog-style activity asking whether to allow mobile data. onResume binds the title, message and
 * two buttons, sets their fixed Korean texts, and picks the message and button backgrounds from
 * the "mode" extra. The positive button turns mobile data on through DataConnectionUtil and the
 * negative turns it off, each then finishing the activity. Back presses and outside touches do not
 * close it.
 */
package com.skt.tmode.warning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.ui.widget.BaseWindowActivity;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;

public class WarningDataNetworkActivity extends BaseWindowActivity implements OnClickListener  {
	
	
	private CustomFontTextView titleView;
	private CustomFontTextView messageView;
	private CustomFontButton positiveButton;
	private CustomFontButton negativeButton;
	
	private String mode;	
	
	
	@Override
	public void onClick(View view) {		
		// Vibration feedback runs on every click, before the id is checked, including ids that
		// match neither button.
		TmodeIntents.vibrateFeedback(this);		
		switch (view.getId()) {
		        case R.id.positiveButton:
		        	allowDataNetwork();
		                break;
		        case R.id.negativeButton:
		        	denyDataNetwork();
		                break;
		        default:
		                break;
        }		
	}
	
	@Override
	public void onBackPressed() {
		// back press is ignored
	}
	
	private void allowDataNetwork() {
		
		DataConnectionUtil.setMobileDataEnabled(this, true);
			
		finish();
	}

	private void denyDataNetwork() {
		
		DataConnectionUtil.setMobileDataEnabled(this, false);
		
		finish();
	}
			

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.warning_datanetwork);
		
		// keep the dialog open on outside touches
		setFinishOnTouchOutside(false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replacing the stored intent lets the following onResume read the new "mode" extra
		// instead of the one from the first launch.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		
		// Views are looked up and listeners set on each resume, not once in onCreate.
		titleView = (CustomFontTextView)findViewById(R.id.title);
		titleView.setText("알림");
		
		messageView = (CustomFontTextView)findViewById(R.id.message);
		
		positiveButton = (CustomFontButton)findViewById(R.id.positiveButton);
		positiveButton.setOnClickListener(this);
		positiveButton.setText("허용");
		
		negativeButton = (CustomFontButton)findViewById(R.id.negativeButton);
		negativeButton.setOnClickListener(this);
		negativeButton.setText("차단");
		
		mode = this.getIntent().getStringExtra("mode");
		// Both recognised modes set the same message and backgrounds; for a missing or other mode
		// the message keeps whatever text it already has and the buttons keep their current
		// backgrounds.
		if (mode != null && mode.equals("datanetwork_mode_on")) {			
			messageView.setText("데이터 네트워크 접속을 허용하시겠습니까? \n\n가입하신 요금제에 따라 데이터 네트워크 접속 및 GPS 정보전송, 이메일 계정 싱크 등 스마트폰 특성으로 인한 데이터 통화료가 발생할 수 있습니다.");
			
			positiveButton.setBackgroundResource(R.drawable.dialog_button_background_ok);
			negativeButton.setBackgroundResource(R.drawable.dialog_button_background_cancel);
			
		} else if (mode != null && mode.equals("datanetwork_mode_off")) {			
			messageView.setText("데이터 네트워크 접속을 허용하시겠습니까? \n\n가입하신 요금제에 따라 데이터 네트워크 접속 및 GPS 정보전송, 이메일 계정 싱크 등 스마트폰 특성으로 인한 데이터 통화료가 발생할 수 있습니다.");
			
			positiveButton.setBackgroundResource(R.drawable.dialog_button_background_ok);
			negativeButton.setBackgroundResource(R.drawable.dialog_button_background_cancel);
		}
		
		super.onResume();
	}

}
