/*
 * Lets the user pick which launcher app a button should open, with each button identified by the
 * buttonState extra. loadLauncherApps fills appItems, which is the list SelectedAppAdapter shows.
 * onCreate then fills the "current app" header, either through selectApp or from the package saved
 * under Select_PackageName plus buttonState. Next sends the chosen app's package, activity, label,
 * buttonState and StartPoint to AddAppMatrixActivity. Preference keys in SelectedPackageInfo end
 * with buttonState, so each button keeps its own entries; buttonState must be non-null because
 * equals is called on it.
 */
package com.skt.tmode.simpleaddapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.TmodeMainActivity;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.dialog.StyledDialog;
import com.skt.tmode.ui.widget.BaseWindowActivity;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddAppListActivity extends BaseWindowActivity implements View.OnClickListener {

	/**
	 * Raw list of AppEntry objects; the same instance is handed to SelectedAppAdapter, and onClick
	 * indexes it with the adapter's selected position.
	 */
	private ArrayList appItems = new ArrayList();
	private ListView appListView;
	private CustomFontButton cancelButton;
	private ImageView currentAppIcon;
	private CustomFontTextView currentAppLabel;
	private CustomFontButton currentAppButton;
	private List<ResolveInfo> launcherApps;
	String buttonState;
    SelectedAppAdapter adapter;
    LinearLayout nextButton;
    private String startPoint;
    SharedPreferences.Editor prefsEditor;
    /**
     * Entry shown in the header; Next uses it when the adapter's selected position is -1.
     */
    private AppEntry selectedItem;

	/**
	 * Flags of 0 return only enabled launcher activities. They are sorted with the collator before
	 * the loop, so appItems keeps that order except for the basic activity, which is inserted at
	 * index 0.
	 */
	private void loadLauncherApps() {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherApps = getPackageManager().queryIntentActivities(intent, 0);
		Collections.sort(launcherApps, TmodeIntents.createCollatorComparator(this));	    
		SharedPreferences settings = getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
	    // basicAppNotFound stays true only while no launcher activity has matched the basic activity
	    // saved for this button.
	    boolean basicAppNotFound = true;
		for (ResolveInfo info : launcherApps) {
			AppEntry app = new AppEntry(info);
			// For buttonState "CircleState1" the key read is "BasicActivityName" followed by
			// "CircleState1"; with no saved value the default "" matches no activity name.
			if (settings.getString("BasicActivityName"+buttonState,"").equals(info.activityInfo.name)) {
			    basicAppNotFound = false;
			    appItems.add(0, app);
			} else if (info.activityInfo.name.equals("com.skt.tmode.TmodeMainActivity")) {
				appItems.remove(app);
				continue;
			} else if (info.activityInfo.name.equals("com.samsung.helphub.HelpHubActivity")) {
				appItems.remove(app);
				continue;
			} else if (info.activityInfo.name.equals("com.almero.apps.SimpleMode.SimpleModeSettingShortCutActivity")) {
				appItems.remove(app);
				continue;
			} else if (info.activityInfo.packageName.equals("com.skt.tlauncherpack")) {
				appItems.remove(app);
				continue;
			}  else {
				appItems.add(app);
			}
		}
		// The basic app was not among the enabled launcher activities; look for it among disabled ones too
		if(basicAppNotFound){
			Intent intent2 = new Intent(Intent.ACTION_MAIN, null);
			intent2.addCategory(Intent.CATEGORY_LAUNCHER);
			// GET_DISABLED_COMPONENTS widens the query to disabled activities, and a match is put
			// first just as in the enabled pass. If it still isn't found, appItems has no basic
			// entry.
			launcherApps = getPackageManager().queryIntentActivities(intent2, PackageManager.GET_DISABLED_COMPONENTS);
			for (ResolveInfo info : launcherApps) {
				AppEntry app = new AppEntry(info);
				if (info.activityInfo.name.equals(settings.getString("BasicActivityName"+buttonState,""))) {
					appItems.add(0, app);
				} 
			}
		}
	}

	/**
	 * Moves the entry at position out of the adapter's list and into the header. Resetting the
	 * selected position to -1 makes Next take selectedItem rather than a list row.
	 */
	private void selectApp(int position) {
		selectedItem = adapter.getEntry(position);
		currentAppIcon.setImageDrawable(selectedItem.resolveInfo.loadIcon(getPackageManager()));
		currentAppLabel.setText(selectedItem.resolveInfo.loadLabel(getPackageManager()));
		adapter.remove(selectedItem);
		adapter.setSelectedPosition(-1);
		SharedPreferences settings = getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
		String basicActivityName = settings.getString("BasicActivityName"+buttonState, "");
		// The reset button is hidden whenever the header already shows this button's basic
		// activity.
		if(selectedItem.activityName.equals(basicActivityName))
		{
			currentAppButton.setVisibility(View.INVISIBLE);
		}		
	}

	@Override
	public void onClick(View v) {
		KeypadManager.vibrateOnTouch();
		switch (v.getId()) {
		case R.id.addapp_list_cancel:
			this.finish();
			break;
		case R.id.init_simple_currnet_app:
			this.showDialog(1011);
			break;
		case R.id.addapp_list_next:
	        // Only SquareState4 may end up with nothing chosen; there, a missing list selection
	        // plus an empty header brings up prompt 1012.
	        if (buttonState .equals("SquareState4") && adapter.getSelectedPosition()==-1&& selectedItem==null)
	        {
	            showDialog(1012);
	        }
	        else
	        {
	            SharedPreferences settings = getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
	            // -1 means no list row is selected, so the header's selectedItem is sent.
	            if (adapter.getSelectedPosition()==-1)
	            {
		            Intent intent = new Intent(getBaseContext(), AddAppMatrixActivity.class);
		            intent.putExtra("AddAppSelectedPackageName", selectedItem.packageName);
		            intent.putExtra("AddAppSelectedActivityName", selectedItem.activityName);
		            intent.putExtra("AddAppSelectedApplicationName", selectedItem.resolveInfo.loadLabel(getPackageManager()));
		            intent.putExtra("AddAppSelectedButtonState", buttonState);
		            intent.putExtra("StartPoint", startPoint);
		            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		            startActivity(intent);
	            }
	            else
	            {
	                if (buttonState.equals("SquareState4")&&settings.getString("Select_ActiviyName"+buttonState, "strNull").equals("strNull")&& adapter.getSelectedPosition()==-1)
	                {
	                }else{
	                Intent intent = new Intent(getBaseContext(), AddAppMatrixActivity.class);
	                // The adapter's selected position is used directly as an index into appItems.
	                intent.putExtra("AddAppSelectedPackageName", ((AppEntry) appItems.get(adapter.getSelectedPosition())).packageName);
	                intent.putExtra("AddAppSelectedActivityName", ((AppEntry) appItems.get(adapter.getSelectedPosition())).activityName);
	                intent.putExtra("AddAppSelectedApplicationName", ((AppEntry) appItems.get(adapter.getSelectedPosition())).resolveInfo.loadLabel(getPackageManager()));
	                intent.putExtra("AddAppSelectedButtonState", buttonState);
	                intent.putExtra("StartPoint", startPoint);
	                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	                startActivity(intent);
	                }
	            }   
	        }
	        break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_add_custom_app_list);

		Intent intent = getIntent();
		// Read before loadLauncherApps, which builds its preference key from it.
		buttonState = intent.getStringExtra("AddAppSelectedButtonState");

		appListView = (ListView) findViewById(R.id.listViewAddApp);
		
		cancelButton = (CustomFontButton) findViewById(R.id.addapp_list_cancel);
		cancelButton.setOnClickListener(this);
		
		nextButton = (LinearLayout) findViewById(R.id.addapp_list_next);
		nextButton.setOnClickListener(this);

		currentAppButton = (CustomFontButton) findViewById(R.id.init_simple_currnet_app);
		currentAppButton.setOnClickListener(this);

		currentAppIcon = (ImageView) findViewById(R.id.simple_current_app_img_app);
		
		currentAppLabel = (CustomFontTextView) findViewById(R.id.simple_current_app_tv_app_name);
		startPoint = getIntent().getStringExtra("StartPoint");
		// Must run before the adapter is built, because the adapter receives appItems as filled
		// here.
		loadLauncherApps();
		adapter = new SelectedAppAdapter(this,
				R.layout.simple_add_custom_app_item, appItems, buttonState);
		SharedPreferences settings = getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
		nextButton.setEnabled(true);
		// For SquareState4 the header shows the add icon and hides the reset button when no
		// package was saved ("strNull" default) or the saved one is no longer installed.
		if (buttonState.equals("SquareState4"))
		{
		    if(!settings.getString("Select_PackageName"+buttonState, "strNull").equals("strNull"))
            {
                if (adapter.getSelectedPosition()!=-1)
                {
                    selectApp(adapter.getSelectedPosition());
                }
                else
                {
                    String selectPackageName = settings.getString("Select_PackageName"+buttonState, "strNull");
                    ApplicationInfo appinfo = null;
                    try {
                        // Looks up the saved package through TmodeMainActivity's application
                        // context and shows its icon and label.
                        appinfo = TmodeMainActivity.getAppContext().getPackageManager().getApplicationInfo(selectPackageName, 0);
                        currentAppIcon.setImageDrawable(appinfo.loadIcon(getPackageManager()));
                        currentAppLabel.setText(appinfo.loadLabel(getPackageManager()));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        currentAppButton.setVisibility(View.INVISIBLE);
                        currentAppIcon.setImageResource(R.drawable.custom_icon_add);
                        currentAppLabel.setText("추가");
                    }
                }
            }
            else
            {
                currentAppButton.setVisibility(View.INVISIBLE);
                currentAppIcon.setImageResource(R.drawable.custom_icon_add);
                currentAppLabel.setText("추가");
            }
		}
        else
        {
            // Other states always show an app in the header.
            if (adapter.getSelectedPosition()!=-1)
            {
                selectApp(adapter.getSelectedPosition());
            }
            else
            {
                String selectPackageName = settings.getString("Select_PackageName"+buttonState, "strNull");
                ApplicationInfo appinfo = null;
                try {
                    appinfo = TmodeMainActivity.getAppContext().getPackageManager().getApplicationInfo(selectPackageName, 0);
                    currentAppIcon.setImageDrawable(appinfo.loadIcon(getPackageManager()));
                    currentAppLabel.setText(appinfo.loadLabel(getPackageManager()));
                } catch (PackageManager.NameNotFoundException e) {
                    // Falling back to row 0 shows the basic activity when loadLauncherApps found
                    // it, because it was inserted first; otherwise it shows the first app in
                    // collator order.
                    selectApp(0);
                    e.printStackTrace();
                }
            }
           }
		// Set after the header logic so the list already lacks any entry selectApp removed.
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(new AddAppItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		BatteryLowReceiver.unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The receiver is registered only while the activity is in the foreground: onResume
		// registers it, and onPause and onDestroy unregister it.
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
		StyledDialog dialog = null;
		switch (id) {
		case 1011:
			// Reset confirmation: the negative button runs ClearSelectionOkListener and the
			// positive one runs AddAppDismissListener, each given this activity.
			dialog = new DialogBuilder(this).setTitle("메뉴 초기화")
					.setMessage("메뉴를 초기화 하시겠습니까?\r\n 메뉴가 처음 설정 된 메뉴로\r\n 복원됩니다.")
					.setNegativeButton("확인", new ClearSelectionOkListener(this))
					.setPositiveButton("취소", new AddAppDismissListener(this)).buildDialog();
			break;
		case 1012:
		    dialog = new DialogBuilder(this).setTitle("알림").setMessage("버튼에 등록할 앱을 선택하세요.").setNegativeButton("확인", new AddAppCancelListener(this)).buildDialog();
		    break;
		}
		// Returns null for any id other than 1011 and 1012.
		return dialog;
	}

}
