/*
 * Shows an app menu on two grids with three modes chosen by buttons. Simple mode binds editable
 * adapters with long-click handlers to both grids. Basic mode shows a configured list of launcher
 * apps. Download mode shows launcher apps outside the configured preload lists plus a list of
 * downloadable apps. onCreate builds every list and adapter, registers a package-change receiver
 * and starts SortAppListTask. sortAppList swaps the grid adapters and stores the mode under
 * sortPrefKey, which onResume reads back for buttons and titles. launcherApps is shared by
 * refreshLists and loadDownloadList, each of which reloads it first.
 */
package com.skt.tmode.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.callutil.DeviceInfo;
import com.skt.tmode.dialog.DialogBuilder;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.ui.widget.CustomFontButton;
import com.skt.tmode.ui.widget.CustomFontTextView;
import com.skt.tmode.util.HtmlHighlighter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TmodeSimpleMenuActivity extends Activity {
    /**
     * Default shared preferences, assigned in onCreate and read for the saved mode.
     */
    SharedPreferences prefs;

    /**
     * Assigned in onCreate to the activity just created; public and static so code outside this
     * class can reach it.
     */
    public static TmodeSimpleMenuActivity instance = null;
    /**
     * Indexed by mode, matching the values sortAppList stores: 0 simple, 1 basic, 2 download.
     */
    private CustomFontButton[] modeButtons = new CustomFontButton[3];

    /**
     * These lists back the adapters built in onCreate. They are cleared and refilled in place, so
     * each adapter keeps seeing the same list object.
     */
    private List selectedItems;
    private List newItems;
    private List basicItems;
    private List preloadItems;

    private ArrayList roamingItems;
    private ArrayList simpleItems;

    private GridView newGridView;
    private GridView tmodeGridView;

    /**
     * Result of the latest launcher query; loadDownloadList removes entries from it through
     * tempEntries.
     */
    private List launcherApps;

    private AppListAdapter basicAdapter;
    private AppListAdapter downloadAdapter;
    private SimpleAppAdapter newAdapter;

    public EditableAppAdapter roamingAdapter;
    public EditableAppAdapter simpleAdapter;

    private CustomFontTextView downloadTitle;
    private RelativeLayout newView;

    /**
     * Preference key for the selected mode, 0 to 2.
     */
    static String sortPrefKey = "TmodeApplicationSort";
    private DefaultAppLists modeConfig;

    private BroadcastReceiver packageReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.tmode_simple_application);

        getWindow().setWindowAnimations(1);

        basicItems = new ArrayList();
        preloadItems = new ArrayList();
        selectedItems = new ArrayList();
        newItems = new ArrayList();
        roamingItems = new ArrayList();
        simpleItems = new ArrayList();

        modeConfig = new DefaultAppLists();

        basicAdapter = new AppListAdapter(this, basicItems);
        downloadAdapter = new AppListAdapter(this, preloadItems);
        newAdapter = new SimpleAppAdapter(this, newItems);
        // The roaming and simple adapters each get their own preference key, the same keys that
        // clearSavedLists resets.
        roamingAdapter = new EditableAppAdapter(this, roamingItems, "pref_key_roaming_list",
                R.array.tmode_simple_roaming_item, 4);

        // device ids: 50333824 = IM-A880S, 50333840 = IM-A890S, otherwise IM-A900S
        int itemId = R.array.almero_tmode_simple_item_im_a900s;
        if(DeviceInfo.isDevice(50333824))
        {
            itemId = R.array.almero_tmode_simple_item_im_a880s;
        }
        else if(DeviceInfo.isDevice(50333840) )
        {
            itemId =R.array.almero_tmode_simple_item_im_a890s;
        }
        simpleAdapter = new EditableAppAdapter(this, simpleItems, "pref_key_simple_list",
                itemId, 20);

        tmodeGridView = (GridView) findViewById(R.id.tmodeGridView);
        // Basic adapters are bound first, before the saved mode is applied.
        tmodeGridView.setAdapter(basicAdapter);
        tmodeGridView.setOnItemClickListener(basicAdapter);

        newGridView = (GridView) findViewById(R.id.newGridView);
        newGridView.setAdapter(newAdapter);
        newGridView.setOnItemClickListener(newAdapter);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        newView = (RelativeLayout) findViewById(R.id.newView);
        downloadTitle = (CustomFontTextView) findViewById(R.id.download_title);

        modeButtons[0] = (CustomFontButton) findViewById(R.id.app_mode_simple);
        modeButtons[1] = (CustomFontButton) findViewById(R.id.app_mode_basic);
        modeButtons[2] = (CustomFontButton) findViewById(R.id.app_mode_download);

        // Needs the adapters created above, since both loaders notify them.
        refreshAllLists();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // Package broadcasts carry a package: data URI, so a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        packageReceiver = new PackageChangeReceiver(this);
        // Unregistered in onDestroy.
        this.registerReceiver(packageReceiver, filter);


        SortAppListTask t = new SortAppListTask(this);
        t.execute(0);
    }

    /**
     * Replaces launcherApps with a fresh query result on every call.
     */
    private void loadLauncherApps() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        launcherApps = getPackageManager().queryIntentActivities(mainIntent, 0);
    }

    /**
     * Display mode 4 selects the device-specific basic and preload arrays in both loaders.
     */
    private void refreshAllLists() {
        int currentMode = 4;
        refreshLists(currentMode);
        loadDownloadList(currentMode);
    }

    /**
     * Rebuilds basicItems for displayMode 3, 4 or 5; any other value leaves it empty. The outer
     * loop runs over the configured names, so items follow the configured order: names [B, A] with
     * both installed give B then A. The menu's own activity is never added.
     */
    private void refreshLists(int displayMode) {

        if (selectedItems != null)
            selectedItems.clear();
        if (basicItems != null)
            basicItems.clear();

        ArrayList<String> newList = null;

        loadLauncherApps();
        switch (displayMode) {
        // Mode 3 takes names from modeConfig, and mode 5 from the ssm basic array.
        case 3:

            for (int i = 0; i < modeConfig.allActivityClassNames.length; i++) {
                for (int j = 0; j < launcherApps.size(); j++) {
                    ResolveInfo info = (ResolveInfo) launcherApps.get(j);

                    if (info.activityInfo.name.equals(modeConfig.allActivityClassNames[i])) {
                        if (!info.activityInfo.name.equals("com.skt.tmode.TmodeMainActivity"))
                            basicItems.add(new AppInfo(info, getPackageManager()));
                    }
                }
            }
            break;

        case 5:
            newList = TmodeIntents.getStringArrayList(this, R.array.ssm_tmode_basic_item);

            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < launcherApps.size(); j++) {
                    ResolveInfo info = (ResolveInfo) launcherApps.get(j);
                    if (info.activityInfo.name.equals(newList.get(i))) {

                        if (!info.activityInfo.name.equals("com.skt.tmode.TmodeMainActivity"))
                            basicItems.add(new AppInfo(info, getPackageManager()));
                    }
                }
            }
            break;

        case 4:
            // Chooses the basic array by device as onCreate does. This case also skips the
            // settings shortcut activity.
            int basicRes = R.array.almero_tmode_basic_item_im_a880s;
            if(DeviceInfo.isDevice(50333824))
            {
               basicRes = R.array.almero_tmode_basic_item_im_a880s;
            }
            else if(DeviceInfo.isDevice(50333840))
            {
                basicRes = R.array.almero_tmode_basic_item_im_a890s;
            }
            else
            {
                basicRes = R.array.almero_tmode_basic_item_im_a900s;
            }
            newList = TmodeIntents.getStringArrayList(this, basicRes);

            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < launcherApps.size(); j++) {
                    ResolveInfo info = (ResolveInfo) launcherApps.get(j);
                    if (info.activityInfo.name.equals(newList.get(i))) {

                        if (!info.activityInfo.name.equals("com.skt.tmode.TmodeMainActivity")
                                && !info.activityInfo.name.equals("com.almero.apps.SimpleMode.SimpleModeSettingShortCutActivity"))
                            basicItems.add(new AppInfo(info, getPackageManager()));
                    }
                }
            }
            break;
        }
        // Redraws whichever grid is bound to basicAdapter.
        basicAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the long-press hint only once. The flag is saved as false before the animation starts,
     * so the hint does not return even if the activity is left mid-animation.
     */
    private void showRoamingMessage() {
        boolean firstResume = TmodeIntents.getGuidePreference(this,
                TmodeIntents.firstSimpleMenuResumeKey, true);
        if (firstResume) {
            TmodeIntents.saveGuidePreference(this, TmodeIntents.firstSimpleMenuResumeKey, false);

            Animation ani = AnimationUtils.loadAnimation(this, R.anim.roaming_msg_transparent);

            ((TextView) findViewById(R.id.msg_text)).setText(HtmlHighlighter.highlightWithColor(this,
                    "아이콘을 오래 누르면 \n다른 앱으로 변경할 수 있습니다.", "오래 누르면", "#0084ff"));

            findViewById(R.id.msg_box).setOnClickListener(new MsgBoxCloseListener(this));
            ani.setAnimationListener(new MsgBoxAnimationListener(this));
            findViewById(R.id.msg_box).startAnimation(ani);
        }
    }

    /**
     * Fills newItems from the download-new array. Fills preloadItems from launcher apps not named
     * in the preload or exclusion arrays for displayMode, sorted with the default comparator.
     */
    final void loadDownloadList(int displayMode) {
        if (newItems != null) {
            newItems.clear();
        }

        loadLauncherApps();

        // tempEntries is the same list as launcherApps, so the removals below also shrink
        // launcherApps until the next loadLauncherApps.
        List tempEntries = launcherApps;

        AppInfoItem newApp;
        ArrayList<String> newList = null;

        ArrayList<AppEntry> downloadApps = AppEntry.loadEntries(this,
                R.array.tmode_simple_download_new_item);
        // Each entry is added once for every entry that shares its activity name. Distinct names
        // [A, B] give A, B in resource order, while [A, A] adds four items.
        for (int i = 0; i < downloadApps.size(); i++) {
            for (AppEntry app : downloadApps) {
                if (downloadApps.get(i).activityName.equals(app.activityName)) {
                    newApp = new AppInfoItem(app, getPackageManager());
                    newItems.add(newApp);
                }
            }
        }
        newAdapter.notifyDataSetChanged();

        switch (displayMode) {
        case 3:
            if (preloadItems != null) {
                preloadItems.clear();
            }

            // Drops configured names from the launcher list so only the rest reach preloadItems.
            for (int i = 0; i < modeConfig.allActivityClassNames.length; i++) {
                for (int j = 0; j < tempEntries.size(); j++) {
                    ResolveInfo info = (ResolveInfo) tempEntries.get(j);
                    if (info.activityInfo.name.equals(modeConfig.allActivityClassNames[i])) {
                        tempEntries.remove(j);
                    }
                }
            }

            for (int i = 0; i < tempEntries.size(); i++) {
                ResolveInfo info = (ResolveInfo) tempEntries.get(i);
                AppInfo newInfo = new AppInfo(this, info, getPackageManager());
                preloadItems.add(newInfo);
            }
            Collections.sort(preloadItems, TmodeIntents.createDefaultComparator(this));
            break;

        case 4:
            if (preloadItems != null) {
                preloadItems.clear();
            }

            int preloadRes = R.array.almero_tmode_preload_item_im_a880s;
            if(DeviceInfo.isDevice(50333824))
            {
                preloadRes = R.array.almero_tmode_preload_item_im_a880s;
            }
            else if(DeviceInfo.isDevice(50333840))
            {
                preloadRes = R.array.almero_tmode_preload_item_im_a890s;
            }
            else
            {
                preloadRes = R.array.almero_tmode_preload_item_im_a900s;
            }

            newList = TmodeIntents.getStringArrayList(this, preloadRes);

            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < tempEntries.size(); j++) {
                    ResolveInfo info = (ResolveInfo) tempEntries.get(j);
                    if (info.activityInfo.name.equals(newList.get(i))) {
                        // j-- makes the loop re-examine the index that the following entry has
                        // shifted into after the removal.
                        tempEntries.remove(j--);
                    }
                    else if (info.activityInfo.applicationInfo.packageName.equals("com.skt.tlauncherpack")) {
                        tempEntries.remove(j--);
                    }
                }
            }
            newList.clear();

            // A second array names activities to hide from this list.
            newList = TmodeIntents.getStringArrayList(this, R.array.almero_remove_home_list_item);
            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < tempEntries.size(); j++) {
                    ResolveInfo info = (ResolveInfo) tempEntries.get(j);
                    if (info.activityInfo.name.equals(newList.get(i))) {
                        tempEntries.remove(j);
                    }
                }
            }

            // Every launcher entry still left becomes an AppInfo item.
            for (int i = 0; i < tempEntries.size(); i++) {
                ResolveInfo info = (ResolveInfo) tempEntries.get(i);
                AppInfo newInfo = new AppInfo(this, info, getPackageManager());
                preloadItems.add(newInfo);
            }

            Collections.sort(preloadItems, TmodeIntents.createDefaultComparator(this));
            break;

        case 5:
            if (preloadItems != null) {
                preloadItems.clear();
            }
            newList = TmodeIntents.getStringArrayList(this, R.array.ssm_tmode_preload_item);

            for (int i = 0; i < newList.size(); i++) {
                for (int j = 0; j < tempEntries.size(); j++) {
                    ResolveInfo info = (ResolveInfo) tempEntries.get(j);
                    if (info.activityInfo.name.equals(newList.get(i))) {
                        tempEntries.remove(j);
                    }
                }
            }

            for (int i = 0; i < tempEntries.size(); i++) {
                ResolveInfo info = (ResolveInfo) tempEntries.get(i);
                AppInfo newInfo = new AppInfo(this, info, getPackageManager());
                preloadItems.add(newInfo);
            }
            Collections.sort(preloadItems, TmodeIntents.createDefaultComparator(this));

            break;
        }
        // Redraws whichever grid is bound to downloadAdapter.
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * Maps an editable-list array id to the adapter built from it; any other id gives null.
     */
    public EditableAppAdapter getAdapter(int resId) {
        EditableAppAdapter adapter = null;

        switch (resId) {
        case R.array.tmode_simple_roaming_item:
            adapter = roamingAdapter;
            break;

        case R.array.almero_tmode_simple_item_im_a880s:
        case R.array.almero_tmode_simple_item_im_a900s:
        case R.array.almero_tmode_simple_item_im_a890s:
            adapter = simpleAdapter;
            break;
        }

        return adapter;
    }

    /**
     * Refreshes only the titles from the saved mode; buttons and grid bindings stay as they are.
     */
    public void restoreSortMode() {
        int sortMode = prefs.getInt(sortPrefKey, 0);

        updateTitles(sortMode);
    }

    /**
     * Only id 1017 is built here. Its second message line is clickable and gets a colour state
     * list so it reacts to presses; other ids use the default handling.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id)
        {
        case 1017:
            dialog = new DialogBuilder(this)
                    .setMessage(R.string.dialog_message_intent_not_connected)
                    .setSubMessage(R.string.dialog_message_intent_not_connected2)
                    .setMessageClickListener(new CallCenterClickListener(this))
                    .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
                    .buildDialog();

            TextView tv = (TextView) dialog.findViewById(R.id.message2);
            tv.setTextColor(getResources().getColorStateList(R.color.popup_roaming_number_click));
            break;

        default:
            dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate. BatteryLowReceiver is unregistered here as well
        // as in onPause.
        this.unregisterReceiver(packageReceiver);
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

        // Registered on each resume and unregistered in onPause, so it is active only while the
        // menu is in the foreground.
        BatteryLowReceiver.register(this);

        // Buttons and titles follow the saved mode here. The grids follow it through sortAppList,
        // which the SortAppListTask started in onCreate calls.
        selectModeButton(prefs.getInt(sortPrefKey, 0));

        // In download mode, the lists are reloaded on each resume so that apps installed or
        // removed meanwhile appear.
        if (prefs.getInt(sortPrefKey, 0) == 2)
            loadDownloadList(4);

        updateTitles(prefs.getInt(sortPrefKey, 0));

        super.onResume();
    }

    /**
     * Handles the three mode buttons by view id. Simple mode binds both editable adapters with
     * long-click handling. Basic mode puts basicAdapter on both grids. Download mode puts
     * downloadAdapter on the main grid and newAdapter on the second. An unknown id stores mode 1
     * without changing any binding.
     */
    public void sortAppList(View v) {
        int mode = 0;

        KeypadManager.vibrateOnTouch();

        switch (v.getId()) {
        case R.id.app_mode_simple:
            tmodeGridView.setAdapter(simpleAdapter);
            tmodeGridView.setOnItemClickListener(simpleAdapter);
            tmodeGridView.setOnItemLongClickListener(simpleAdapter);
            tmodeGridView.invalidateViews();

            newGridView.setAdapter(roamingAdapter);
            newGridView.setOnItemClickListener(roamingAdapter);
            newGridView.setOnItemLongClickListener(roamingAdapter);
            newGridView.invalidateViews();

            mode = 0;
            selectModeButton(mode);
            updateTitles(mode);
            showRoamingMessage();
            break;

        case R.id.app_mode_basic:
            tmodeGridView.setAdapter(basicAdapter);
            tmodeGridView.setOnItemClickListener(basicAdapter);
            tmodeGridView.setOnItemLongClickListener(null);
            tmodeGridView.invalidateViews();

            newGridView.setAdapter(basicAdapter);
            newGridView.setOnItemClickListener(basicAdapter);
            newGridView.setOnItemLongClickListener(null);
            newGridView.invalidateViews();

            // The animation is cleared before hiding so the hint box stops animating.
            findViewById(R.id.msg_box).clearAnimation();
            findViewById(R.id.msg_box).setVisibility(View.GONE);

            mode = 1;
            selectModeButton(mode);
            updateTitles(mode);
            break;

        case R.id.app_mode_download:
            tmodeGridView.setAdapter(downloadAdapter);
            tmodeGridView.setOnItemClickListener(downloadAdapter);
            tmodeGridView.setOnItemLongClickListener(null);
            tmodeGridView.invalidateViews();

            newGridView.setAdapter(newAdapter);
            newGridView.setOnItemClickListener(newAdapter);
            newGridView.setOnItemLongClickListener(null);
            newGridView.invalidateViews();

            findViewById(R.id.msg_box).clearAnimation();
            findViewById(R.id.msg_box).setVisibility(View.GONE);

            mode = 2;
            selectModeButton(mode);
            updateTitles(mode);
            break;

        default:
            mode = 1;
        }
        // commit writes synchronously, so the mode is stored before onResume or restoreSortMode
        // reads it.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(sortPrefKey, mode);
        editor.commit();
    }

    public void applicationManageSetting(View v) {

        Intent intent = TmodeIntents.appManagerIntent();

        startActivity(intent);
    }

    /**
     * Mode 2 shows both sections with download titles. Other modes hide the second section and its
     * title, except mode 0 while roaming, which shows both with roaming titles. Both grids are
     * redrawn afterwards.
     */
    public void updateTitles(int mode) {

        switch (mode) {
        case 2:
            ((TextView) findViewById(R.id.new_Title)).setText("새로운 앱을 다운로드 받으세요");
            ((TextView) findViewById(R.id.download_title)).setText("다운로드 받은 앱");
            newView.setVisibility(View.VISIBLE);
            downloadTitle.setVisibility(View.VISIBLE);
            tmodeGridView.setVisibility(View.VISIBLE);

            break;

        default:
            newView.setVisibility(View.GONE);
            downloadTitle.setVisibility(View.GONE);
            tmodeGridView.setVisibility(View.VISIBLE);

            if (HomeModeUtils.isRoaming(this) && mode == 0) {
                ((TextView) findViewById(R.id.new_Title)).setText("해외 여행 중 유용한 앱");
                ((TextView) findViewById(R.id.download_title)).setText("자주 쓰는 생활 필수 앱");
                newView.setVisibility(View.VISIBLE);
                downloadTitle.setVisibility(View.VISIBLE);
            }
            break;
        }

        tmodeGridView.invalidateViews();
        newGridView.invalidateViews();
    }

    /**
     * Deselects every button, then selects the one at index sel; a value outside 0 to 2 leaves
     * none selected.
     */
    public void selectModeButton(int sel) {
        for (int i = 0; i < modeButtons.length; i++) {
            modeButtons[i].setSelected(false);
            if (i == sel) {
                modeButtons[i].setSelected(true);
            }
        }
    }

    /**
     * Storing null removes both saved editable lists, under the keys the simple and roaming
     * adapters were given in onCreate.
     */
    public static void clearSavedLists(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_key_simple_list",
                null).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_key_roaming_list",
                null).commit();
    }
}
