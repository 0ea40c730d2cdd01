package com.skt.tmode;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.callutil.MessageStatusHelper;
import com.skt.tmode.callutil.WifiToggler;
import com.skt.tmode.settings.SimpleSettingsActivity;
import com.skt.tmode.simpleaddapp.AddAppListActivity;
import com.skt.tmode.simpleaddapp.AppIconIds;
import com.skt.tmode.simpleaddapp.SelectedAppDefaults;

/**
 * The home screen's buttons. Each app button shows the app that the preferences
 * SelectedPackageInfo give its slot (the defaults of SelectedAppDefaults until one is chosen),
 * with the chosen icon or the app's own, and the badge count of that app. A tap launches the app, a long press
 * opens the app chooser for the slot. The second square slot holds the app-menu button, or the
 * roaming button while roaming.
 */
public class AppGlobals implements View.OnClickListener, View.OnLongClickListener {
    private static AppGlobals instance;

    static final String[] SLOTS = { "SquareState1", "SquareState3", "SquareState4", "CircleState0",
            "CircleState1", "CircleState2", "CircleState3", "CircleState4" };
    private static final int[] SLOT_IDS = { R.id.slot_square1, R.id.slot_square3, R.id.slot_square4,
            R.id.slot_circle0, R.id.slot_circle1, R.id.slot_circle2, R.id.slot_circle3, R.id.slot_circle4 };
    private static final int[] BADGE_IDS = { R.id.badge_square1, R.id.badge_square3, R.id.badge_square4,
            R.id.badge_circle0, R.id.badge_circle1, R.id.badge_circle2, R.id.badge_circle3, R.id.badge_circle4 };

    final TmodeMainActivity activity;

    private AppGlobals(TmodeMainActivity activity) {
        this.activity = activity;
    }

    public static AppGlobals getInstance(TmodeMainActivity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new AppGlobals(activity);
        }
        return instance;
    }

    public void initViews() {
        for (int id : SLOT_IDS) {
            activity.findViewById(id).setOnClickListener(this);
            activity.findViewById(id).setOnLongClickListener(this);
        }
        activity.findViewById(R.id.btn_settings).setOnClickListener(this);
        activity.findViewById(R.id.btn_wifi).setOnClickListener(this);
        activity.findViewById(R.id.func_square_group_rt).setOnClickListener(this);
        activity.findViewById(R.id.func_square_roaming_rt).setOnClickListener(this);
    }

    /**
     * Reads every slot again; the app choosers return here through onResume.
     */
    public void refresh() {
        new SelectedAppDefaults(activity).setDefaultAppNames();
        SharedPreferences prefs = prefs();
        for (int i = 0; i < SLOTS.length; i++) {
            TextView slot = (TextView) activity.findViewById(SLOT_IDS[i]);
            String packageName = prefs.getString("Select_PackageName" + SLOTS[i], null);
            // Icon 1 is the basic icon, the app's own; the others are the chosen icon.
            int iconNum = prefs.getInt("Select_SelectedIconiNum" + SLOTS[i], 1);
            Drawable icon = activity.getResources().getDrawable(R.drawable.custom_icon_add);
            if (iconNum != 1) {
                icon = activity.getResources().getDrawable(AppIconIds.iconResIds[iconNum]);
            } else if (packageName != null) {
                try {
                    icon = activity.getPackageManager().getActivityIcon(new ComponentName(packageName,
                            prefs.getString("Select_ActiviyName" + SLOTS[i], "")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            slot.setCompoundDrawables(null, icon, null, null);
            slot.setText(packageName == null ? "추가" : prefs.getString("Select_ApplicationName" + SLOTS[i], ""));
            // A button given another app drops the old app's badge; the new app's count comes back
            // from the agent service at the next bind.
            if (!String.valueOf(packageName).equals(String.valueOf(slot.getTag()))) {
                activity.findViewById(BADGE_IDS[i]).setVisibility(View.GONE);
            }
            slot.setTag(packageName);
        }
        updateMessageBadge();
    }

    public void setEnabled(boolean enabled) {
        for (int id : SLOT_IDS) {
            activity.findViewById(id).setEnabled(enabled);
        }
        activity.findViewById(R.id.func_square_group_rt).setEnabled(enabled);
        activity.findViewById(R.id.func_square_roaming_rt).setEnabled(enabled);
    }

    /**
     * Keys are package names, values their counts.
     */
    public void applyBadgeCounts(Bundle counts) {
        for (String packageName : counts.keySet()) {
            setBadgeCount(packageName, counts.getInt(packageName));
        }
    }

    /**
     * Shows the count on every slot that holds the package; 0 hides it.
     */
    public void setBadgeCount(String packageName, int count) {
        setBadge(packageName, count > 0 ? String.valueOf(count) : null);
    }

    /**
     * The unread messages in the SMS inbox, on the messages app's slot.
     */
    public void updateMessageBadge() {
        setBadgeCount("com.almero.app.mms", MessageStatusHelper.countRows(activity,
                Telephony.Sms.Inbox.CONTENT_URI, Telephony.Sms.READ + " = ?", new String[] { "0" }));
    }

    /**
     * Marks the clock app's slot while an alarm is set.
     */
    public void setAlarmBadge(boolean alarmSet) {
        setBadge("com.android.deskclock", alarmSet ? "알람" : null);
    }

    private void setBadge(String packageName, String text) {
        SharedPreferences prefs = prefs();
        for (int i = 0; i < SLOTS.length; i++) {
            String held = prefs.getString("Select_PackageName" + SLOTS[i], null);
            if (held != null && held.equals(packageName)) {
                TextView badge = (TextView) activity.findViewById(BADGE_IDS[i]);
                badge.setText(text);
                badge.setVisibility(text == null ? View.GONE : View.VISIBLE);
            }
        }
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
    }

    private int slotIndex(View v) {
        for (int i = 0; i < SLOT_IDS.length; i++) {
            if (SLOT_IDS[i] == v.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        KeypadManager.vibrateOnTouch();
        switch (v.getId()) {
        case R.id.btn_settings:
            activity.startActivity(new Intent(activity, SimpleSettingsActivity.class));
            return;
        case R.id.btn_wifi:
            WifiToggler.toggleWifi(activity);
            return;
        case R.id.func_square_group_rt:
            activity.startActivity(new Intent(activity, TmodeSimpleMenuActivity.class));
            return;
        case R.id.func_square_roaming_rt:
            activity.showDialog(1016);
            return;
        }
        String slot = SLOTS[slotIndex(v)];
        SharedPreferences prefs = prefs();
        String packageName = prefs.getString("Select_PackageName" + slot, null);
        if (packageName == null) {
            onLongClick(v);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(packageName, prefs.getString("Select_ActiviyName" + slot, "")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            TmodeIntents.showToast(activity, "설치되지 않은 애플리케이션입니다.");
        }
    }

    /**
     * Opens the app chooser for the slot; choosing brings the user back to the home screen.
     */
    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(activity, AddAppListActivity.class);
        intent.putExtra("AddAppSelectedButtonState", SLOTS[slotIndex(v)]);
        intent.putExtra("StartPoint", "ActivityMain");
        activity.startActivity(intent);
        return true;
    }
}
