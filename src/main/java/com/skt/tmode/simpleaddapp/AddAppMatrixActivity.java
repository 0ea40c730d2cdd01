/*
 * Second step after AddAppListActivity: shows the chosen app's name and icon from the intent
 * extras, along with a grid of 30 icon views. Tapping an icon records its position in
 * selectedIconIndex. Complete checks whether the app is the button's own or is already used by one
 * of eight button states, then opens dialog 1003, 1004 or 1005. Those dialogs' save listeners
 * receive this activity and can read the icon index. The starting highlight comes from
 * Select_SelectedIconiNum plus buttonState in SelectedPackageInfo, defaulting to 1.
 */
package com.skt.tmode.simpleaddapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.ui.widget.BaseWindowActivity;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.util.List;

public class AddAppMatrixActivity extends BaseWindowActivity implements View.OnClickListener {
	private LinearLayout prevButton;
	private CustomFontButton completeButton;
	private CustomFontTextView selectedNameView;
	private ImageView selectedIconView;
	/**
	 * Position in this array is the icon index that gets stored and compared; 30 entries give
	 * valid indices 0 to 29.
	 */
	private int[] iconViewIds = { R.id.simple_add_app_icon_0b, R.id.simple_add_app_icon_1b, R.id.simple_add_app_icon_2b, R.id.simple_add_app_icon_3b, R.id.simple_add_app_icon_4b, R.id.simple_add_app_icon_5b, R.id.simple_add_app_icon_6b, R.id.simple_add_app_icon_7b, R.id.simple_add_app_icon_8b, R.id.simple_add_app_icon_9b, R.id.simple_add_app_icon_10b, R.id.simple_add_app_icon_11b, R.id.simple_add_app_icon_12b, R.id.simple_add_app_icon_13b, R.id.simple_add_app_icon_14b, R.id.simple_add_app_icon_15b, R.id.simple_add_app_icon_16b, R.id.simple_add_app_icon_17b, R.id.simple_add_app_icon_18b, R.id.simple_add_app_icon_19b, R.id.simple_add_app_icon_20b, R.id.simple_add_app_icon_21b, R.id.simple_add_app_icon_22b, R.id.simple_add_app_icon_23b, R.id.simple_add_app_icon_24b, R.id.simple_add_app_icon_25b, R.id.simple_add_app_icon_26b, R.id.simple_add_app_icon_27b, R.id.simple_add_app_icon_28b, R.id.simple_add_app_icon_29b };
	private int selectedIconIndex;
	private List<ResolveInfo> launcherActivities;
	String buttonState;
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Package-private, so the dialog listeners in this package can read the chosen index.
	 */
	final int getSelectedIconIndex() {
		return selectedIconIndex;
	}

	private void setSelectedIconIndex(int selectedIconIndex) {
		this.selectedIconIndex = selectedIconIndex;
	}

	private void clearIconSelection() {
		for (int i : iconViewIds) {
			findViewById(i).setSelected(false);
		}
	}

	/**
	 * Only enabled launcher activities are searched. An activity chosen from the
	 * disabled-component pass of AddAppListActivity matches nothing, and the layout's default
	 * image stays.
	 */
	private void showSelectedAppIcon() {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherActivities = getPackageManager().queryIntentActivities(intent, 0);
		for (ResolveInfo info : launcherActivities) {
			AppEntry app = new AppEntry(info);
			try {
				if (app.resolveInfo.activityInfo.name != null && app.resolveInfo.activityInfo.name.equals(getIntent().getStringExtra("AddAppSelectedActivityName"))) {
					selectedIconView.setImageDrawable(app.resolveInfo.loadIcon(getPackageManager()));
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Each of the eight states is checked against its custom activity name if one is saved,
	 * otherwise against its basic one. Example: if CircleState2 has no custom name but its basic
	 * activity equals the chosen activity, the result is true.
	 */
	private boolean isAppAlreadyRegistered() {
	    String[] strArray = new String[]{"SquareState1", "SquareState3","SquareState4",
                "CircleState1", "CircleState2", "CircleState3", "CircleState4",
                "CircleState0"};
        boolean reSult = false;
        // The loop variable shadows the field, and the current button's own state is checked too,
        // so onClick asks only when the chosen app is not the button's own.
        for (String buttonState : strArray) {
            String strTmp = prefs.getString("Select_ActiviyName" + buttonState, "");
            if (strTmp != "") // custom app exists
            {
                if (getIntent().getStringExtra("AddAppSelectedActivityName").equals(strTmp)) {
                    reSult = true;
                    break;
                }
            } else // default app exists
            {
                if (getIntent().getStringExtra("AddAppSelectedActivityName").equals(prefs.getString("BasicActivityName" + buttonState, ""))) {
                    reSult = true;
                    break;
                }
            }
        }
        return reSult;
    }
	@Override
	public void onClick(View v) {
		KeypadManager.vibrateOnTouch();
		switch (v.getId()) {
		case R.id.simple_add_app_btn_prev:
			finish();
			break;
		case R.id.simple_add_app_btn_complete:
			// Compares application labels, not activity names, with the label saved for this
			// button.
			if(getIntent().getStringExtra("AddAppSelectedApplicationName").equals(prefs.getString("Select_ApplicationName"+buttonState, ""))){
				// The chosen app is the button's own, so it is no duplicate: 1004 if
				// simple_add_app_icon_0 is selected, and 1003 otherwise.
				if(findViewById(R.id.simple_add_app_icon_0).isSelected())
					showDialog(1004);
				else 
					showDialog(1003);
			}
			else{
				// The app belongs to another button, so dialog 1005 asks for confirmation before
				// saving.
				if(isAppAlreadyRegistered()){
					showDialog(1005);
				}
				else{
					if(findViewById(R.id.simple_add_app_icon_0).isSelected())
						showDialog(1004);
					else 
						showDialog(1003);
				}
			}
			break;
		// Any other clicked view is treated as an icon tap. All icons are cleared first, so a view
		// not in iconViewIds leaves none highlighted and keeps the old index. Dialog 1003 depends on
		// the index, so a kept one is dropped.
		default:
			removeDialog(1003);
			clearIconSelection();
			for (int i = 0; i < iconViewIds.length; i++) {
				if (v.getId() == iconViewIds[i]) {
					setSelectedIconIndex(i);
		            findViewById(iconViewIds[i]).setSelected(true);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_add_custom_app_icons);
		
		prefs = getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
	    prefsEditor = prefs.edit();
		Intent intent = getIntent();
		buttonState = intent.getStringExtra("AddAppSelectedButtonState");
		selectedNameView = (CustomFontTextView) findViewById(R.id.simple_add_app_img_selected_name);
		prevButton = (LinearLayout) findViewById(R.id.simple_add_app_btn_prev);
		completeButton = (CustomFontButton) findViewById(R.id.simple_add_app_btn_complete);
		selectedIconView = (ImageView) findViewById(R.id.simple_add_app_img_selected_icon);
		// Name and icon come only from the extras AddAppListActivity set.
		selectedNameView.setText(getIntent().getStringExtra("AddAppSelectedApplicationName"));
	    // Runs after selectedIconView is assigned, since it writes into that view.
	    showSelectedAppIcon();
		prevButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		for (int i : iconViewIds) {
			findViewById(i).setOnClickListener(this);
		}
        // The saved index must lie between 0 and 29, or the array lookup throws. Without a saved
        // value, index 1 is highlighted and stored.
        findViewById(iconViewIds[prefs.getInt("Select_SelectedIconiNum"+buttonState, 1)]).setSelected(true);
        setSelectedIconIndex(prefs.getInt("Select_SelectedIconiNum"+buttonState, 1));
	}

	@Override
	protected void onDestroy() {
		BatteryLowReceiver.unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		BatteryLowReceiver.unregister(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		BatteryLowReceiver.register(this);
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 1003:
			// Index 1, which is also the default in onCreate, picks MatrixAppMainSaveListener; any
			// other index picks MatrixAppSettingsSaveListener. Because showDialog caches dialogs,
			// this choice is fixed until onClick calls removeDialog.
			if (getSelectedIconIndex() != 1) {
				return new DialogBuilder(this).setTitle("알림").setMessage("선택된 아이콘이 설정됩니다.").setNegativeButton("확인", new MatrixAppSettingsSaveListener(this)).buildDialog();
			} else {
				return new DialogBuilder(this).setTitle("알림").setMessage("기본 아이콘이 설정됩니다.").setNegativeButton("확인", new MatrixAppMainSaveListener(this)).buildDialog();
			}
		case 1004:
			// Reached from Complete while simple_add_app_icon_0 is selected.
			return new DialogBuilder(this).setTitle("알림").setMessage("애플리케이션 이름이 설정됩니다.").setNegativeButton("확인", new MatrixAppSaveFallbackListener(this)).buildDialog();
        case 1005:
            // "Yes" saves through MatrixAppSaveListener and "no" dismisses through
            // MatrixAppDismissListener.
            return new DialogBuilder(this).setTitle("알림").setMessage("이미 등록된 앱입니다. 등록하시겠습니까?").setNegativeButton("예", new MatrixAppSaveListener(this)).setPositiveButton("아니오", new MatrixAppDismissListener(this)).buildDialog();
		}
		// Ids without a case here are passed to the base class.
		return super.onCreateDialog(id);
	}

}
