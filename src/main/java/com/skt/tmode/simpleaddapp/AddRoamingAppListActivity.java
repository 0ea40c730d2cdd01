/*
 * Lets the user pick a launcher app for one slot of a TmodeSimpleMenuActivity menu. onCreate
 * decodes the edited item and menu index from the intent, builds a sorted app list and shows the
 * slot's current content in the header. Row taps set the shared adapter's selection; confirm
 * writes the chosen app into the item and stores it in the menu adapter, asking first if the menu
 * already has it. The reset button opens a dialog whose handlers restore the slot's default, and
 * all dialog listeners read editItem, appItems, adapter and itemMapIndex directly.
 */
package com.skt.tmode.simpleaddapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.application.TmodeEditableListItem;
import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.dialog.StyledDialog;
import com.skt.tmode.ui.widget.BaseWindowActivity;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;
import com.skt.tmode.util.Base64Serializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddRoamingAppListActivity extends BaseWindowActivity implements View.OnClickListener{

	private List<ResolveInfo> launcherActivities; 

	private CustomFontButton currentAppButton;
	private AppEntry selectedItem;

	private ImageView currentAppIcon;
	private CustomFontTextView currentAppLabel;
	private CustomFontButton cancelButton;
	
	LinearLayout nextButton;
    /**
     * AppEntry rows handed to the adapter; confirm indexes this list with
     * adapter.getSelectedPosition(), so both must keep the same order.
     */
    ArrayList appItems = new ArrayList();
	private ListView listView;
	AppListAdapter adapter;

	/**
	 * Menu index from extra_key_item_map, -1 if absent; used to reach the matching adapter of
	 * TmodeSimpleMenuActivity.instance.
	 */
	int itemMapIndex;
	/**
	 * Slot being edited; when null the adapter is never built, the list stays empty and confirm
	 * does nothing.
	 */
	TmodeEditableListItem editItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_add_custom_app_list);

		Intent intent = getIntent();
		// The item arrives as a Base64 string, so this is a new object; changes reach the menu
		// only through setItem.
		editItem = (TmodeEditableListItem)Base64Serializer.deserialize(intent.getStringExtra("itemObject"));
		itemMapIndex = intent.getIntExtra("extra_key_item_map", -1);
		
		listView = (ListView)findViewById(R.id.listViewAddApp);

		cancelButton = (CustomFontButton) findViewById(R.id.addapp_list_cancel);
		cancelButton.setOnClickListener(this);

		nextButton = (LinearLayout) findViewById(R.id.addapp_list_next);
		((TextView)nextButton.findViewById(R.id.btn_next)).setText("확인");
		nextButton.setOnClickListener(this);

		currentAppButton = (CustomFontButton) findViewById(R.id.init_simple_currnet_app);
		currentAppButton.setOnClickListener(this);
		
		currentAppIcon = (ImageView) findViewById(R.id.simple_current_app_img_app);
		currentAppLabel = (CustomFontTextView) findViewById(R.id.simple_current_app_tv_app_name);

		// Must run before the adapter is built, because the adapter and the selection search below
		// read appItems.
		loadLauncherApps();

		//버튼 활성화
		nextButton.setEnabled(true);
		currentAppIcon.setImageResource(R.drawable.custom_icon_add);
		currentAppLabel.setText("추가");

		// Header starts as the add icon and label; the branches below replace them by item type
		// and decide whether the reset button shows.
		if(editItem != null){
			TmodeEditableListItem item = editItem;

			adapter = new AppListAdapter(this,
					R.layout.simple_add_custom_app_item, appItems, item.getActivityName());
			if(2 == item.getItemType()){
				// A result of 0 loads the app's icon and name from the package manager, and
				// NameNotFoundException leaves the default header; other values search the list
				// instead.
				int isEnable = item.isEnableApplication(this);
				if(isEnable == 0){
					try {
						currentAppIcon.setImageDrawable(item.getApplicationIcon(this));
						currentAppLabel.setText(item.getApplicationName(this));

						if(!TmodeSimpleMenuActivity.instance.getAdapter(itemMapIndex).matchesStored(item)){
							currentAppButton.setVisibility(View.VISIBLE);
						}

					} catch (PackageManager.NameNotFoundException e) {

					}
				} else {
					// Each row whose activity name equals the item's triggers selectItem with the
					// adapter's current selected position.
					for(int i=0; i<appItems.size(); i++){
						if(item.getActivityName().equals(((AppEntry)appItems.get(i)).activityName)) {
							selectItem(adapter.getSelectedPosition());
						}
					}
				}
			} else if(3 == item.getItemType()){
				currentAppButton.setVisibility(View.VISIBLE);
				currentAppIcon.setImageResource(item.getIconID());
				currentAppLabel.setText(item.getApplicationName());
			} else if(1 == item.getItemType()){
				currentAppButton.setVisibility(View.GONE);
				currentAppIcon.setImageResource(R.drawable.custom_icon_add);
				currentAppLabel.setText("추가");
			} else if(4 == item.getItemType()){
				currentAppButton.setVisibility(View.VISIBLE);
				currentAppIcon.setImageResource(item.getIconID());
				currentAppLabel.setText(item.getApplicationName());
			}
			
			// INVISIBLE keeps the button's space in the layout, unlike GONE used for type 1.
			if (1 != item.getItemType()) { // 현재 앱이 그 자리의 기본 앱이면 초기화 버튼 안 보이게 하기
				if (TmodeSimpleMenuActivity.instance.getAdapter(itemMapIndex)
						.matchesStored(item)) {
					currentAppButton.setVisibility(View.INVISIBLE);
				}
			}
		}

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RoamingItemClickListener(this));

	}

	/**
	 * Fills appItems in collator order from every MAIN/LAUNCHER activity, leaving out the Tmode
	 * main activity and the HelpHub activity.
	 */
	private void loadLauncherApps() { 
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		launcherActivities = getPackageManager().queryIntentActivities(mainIntent, 0);

		Collections.sort(launcherActivities, TmodeIntents.createCollatorComparator(this));

		for(ResolveInfo info : launcherActivities){
			AppEntry entry = new AppEntry(info);

			if(info.activityInfo.name.equals("com.skt.tmode.TmodeMainActivity")){
				appItems.remove(entry);
			} else if(info.activityInfo.name.equals("com.samsung.helphub.HelpHubActivity")){
				appItems.remove(entry);
			} else {
				appItems.add(entry); 
			}
		}
	} 


	/**
	 * Shows entry i in the header, then drops it from the adapter and resets the selection to -1,
	 * so confirm prompts with dialog 1012 until another row is tapped.
	 */
	private void selectItem(int i){
		selectedItem = adapter.getEntry(i);
		currentAppIcon.setImageDrawable(selectedItem.resolveInfo.loadIcon(getPackageManager()));
		currentAppLabel.setText(selectedItem.resolveInfo.loadLabel(getPackageManager()));

		adapter.remove(selectedItem);
		adapter.setSelectedPosition(-1);
	}

	@Override
	protected Dialog onCreateDialog(int id) { 

		StyledDialog dialog;

        // Ids: 1011 reset, 1005 duplicate app, 1012 choose-an-app prompt, others null; the
        // confirming action sits on setNegativeButton and cancel on setPositiveButton, so keep
        // that pairing when changing labels.
        switch (id) {  
        case 1011: //메뉴 초기화 
            dialog = new DialogBuilder(this).setTitle("메뉴 초기화") 
            .setMessage("메뉴를 초기화 하시겠습니까?\r\n 메뉴가 처음 설정 된 메뉴로\r\n 복원됩니다.") 
            .setNegativeButton("확인", new RoamingRemoveOkListener(this)) 
            .setPositiveButton("취소", new RoamingRemoveCancelListener(this))
            .buildDialog(); 
            break; 
      
        case 1005: //이미 등록된 앱임.
    		dialog = new DialogBuilder(this).setTitle("알림") 
			.setMessage("이미 등록된 앱입니다. 등록하시겠습니까?") 
			.setNegativeButton("예", new RoamingAddConfirmListener(this))			
			.setPositiveButton("아니오", new RoamingAddCancelListener(this))
			.buildDialog(); 
                break; 

        case 1012: //메시지 

    		dialog = new DialogBuilder(this).setTitle("알림") 
			.setMessage("버튼에 등록할 앱을 선택하세요.") 
			.setNegativeButton("확인", new RoamingSelectPromptListener(this))
			.buildDialog(); 

            break;
          
        default:
            dialog = null;
        } 

        return dialog; 
	} 

	@Override
	public void onClick(View view) {
		TmodeIntents.vibrateFeedback(this);

		switch(view.getId()) {
		case R.id.addapp_list_cancel:
			finish(); 
			break;
		case R.id.addapp_list_next:
			if(editItem != null){
				TmodeEditableListItem item = editItem;
				// A negative position means nothing is selected, for example -1 after selectItem,
				// so dialog 1012 is shown and the activity stays open.
				int selectedIndex = adapter.getSelectedPosition();
				if (selectedIndex < 0) {
					showDialog(1012);
					break;
				}

				if(adapter.getSelectedPosition() >= 0){
					item.setPackageName(((AppEntry)appItems.get(adapter.getSelectedPosition())).packageName);
					item.setActivityName(((AppEntry)appItems.get(adapter.getSelectedPosition())).activityName);
				}
				
				item.setItemType(TmodeEditableListItem.TYPE_ITEM_APP);

				if(TmodeSimpleMenuActivity.instance != null){
					// A duplicate opens dialog 1005, whose confirm listener does the same setItem
					// and finish; otherwise the item replaces the one at its position directly.
					if(TmodeSimpleMenuActivity.instance.getAdapter(itemMapIndex).containsItem(item)){
						showDialog(1005);
						break;
					} else {
						TmodeSimpleMenuActivity.instance.getAdapter(itemMapIndex).setItem(item.getPosition(), item);
					}
				}

				// Also reached when TmodeSimpleMenuActivity.instance is null, and then nothing is
				// stored.
				finish();
			}

			break;
		case R.id.init_simple_currnet_app:
			showDialog(1011);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		// The battery-low receiver is registered only while the activity is resumed; onDestroy
		// unregisters as well.
		BatteryLowReceiver.register(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		BatteryLowReceiver.unregister(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		BatteryLowReceiver.unregister(this);
		super.onDestroy();
	}
}
