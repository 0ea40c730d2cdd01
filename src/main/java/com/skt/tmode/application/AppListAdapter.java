/*
 * Feeds a list view one row per AppInfo, showing its icon and label, and launches that app when a
 * row is tapped. One object acts as both adapter and item-click listener, so items must hold
 * AppInfo objects at the same positions as the rows. A tap vibrates, then starts either the
 * settings intent or an explicit launcher intent. If that activity is not found, the
 * downloadable-app entries are searched by class name to open a store product page.
 */
package com.skt.tmode.application;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.util.Iterator;
import java.util.List;

/**
 * App list Adapter
 */
public class AppListAdapter extends BaseAdapter implements OnItemClickListener {

    private LayoutInflater inflater;

    /**
     * Raw List whose elements are cast to AppInfo in getView and onItemClick, so any other element
     * type throws ClassCastException.
     */
    private List items;

    private Context context;

    public AppListAdapter(Context context, List items) {
        super();

        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return this.items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids shift whenever items is reordered or changed.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(this);
        AppInfo appInfo = (AppInfo) getItem(position);

        // Views are inflated and looked up only for a new row. A recycled row gets its holder back
        // from the tag set just below, so that setTag call is required for the else branch.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.tmode_simple_application_item, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.application_icon);
            holder.nameView = (CustomFontTextView) convertView.findViewById(R.id.application_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.iconView.setImageDrawable(appInfo.icon);
        holder.nameView.setText(appInfo.label);

        return convertView;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // Reads items directly by position, the same element getView showed for that row.
        AppInfo app = (AppInfo) items.get(position);

        KeypadManager.vibrateOnTouch();

        launchActivity(app.packageName, app.className);
    }

    private void launchActivity(String packageName, String className) {
        // Settings is opened through the intent from settingsIntent, not through its component
        // name.
        if (className.equals("com.android.settings.Settings")) {
            Intent intentTemp = TmodeIntents.settingsIntent();
            context.startActivity(intentTemp);
        } else {
            try {
                ComponentName name = new ComponentName(packageName, className);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK lets startActivity run from a Context that is not an Activity.
                // RESET_TASK_IF_NEEDED brings an app's existing task forward as a home launcher
                // would.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // An explicit component is used, so an absent activity throws
                // ActivityNotFoundException, caught below.
                intent.setComponent(name);
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // Not installed: offer the download if it is a known downloadable app
                Iterator appList = AppEntry.loadEntries(context,
                        R.array.almero_tmode_downloadable_item).iterator();
                while (appList.hasNext()) {
                    AppEntry appEntry = (AppEntry) appList.next();
                    // Entries match on activity class name only. If no entry matches, the tap does
                    // nothing further.
                    if (!className.equals(appEntry.activityName))
                        continue;

                    // When roaming, only a toast is shown and the method returns without opening
                    // the store.
                    if (HomeModeUtils.isRoaming(context)) {
                        TmodeIntents.showToast(context, appEntry.label + " (이)가 설치되어 있지 않습니다. 해외 로밍 상태에서는 해당 앱에 대한 다운로드 기능이 지원되지 않습니다.");
                        return;
                    }

                    TmodeIntents.showToast(context, appEntry.label + " 앱을 다운로드 하기 위해 Tstore 로 이동합니다.");
                    // The matched entry's tstoreAID picks the product page. The break stops after
                    // the first match.
                    Intent i = TmodeIntents.createProductViewIntent(context, appEntry.tstoreAID);
                    context.startActivity(i);
                    break;
                }
            }
        }
    }
}
