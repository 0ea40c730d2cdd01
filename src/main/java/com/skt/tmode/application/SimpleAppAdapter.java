/*
 * Lists AppInfoItem rows, each drawn with the entry's preset icon or one loaded through the
 * package manager, plus its label. Tapping a row launches its component. The list is shown as
 * given and never changed here. A failed launch falls back according to the package's state, and a
 * Tstore download is offered only for apps whose package can't be found.
 */
package com.skt.tmode.application;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.util.Iterator;
import java.util.List;

public class SimpleAppAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is used as is; getItem and onItemClick index it directly, so an
     * out-of-range position throws.
     */
    private List items;

    public SimpleAppAdapter(Context c, List list)
    {
        context = c;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
    }

    /**
     * activityName is used only to find the download entry when the package is missing; the launch
     * itself uses component.
     */
    private void launchComponent(ComponentName component, String activityName)
    {
        try
        {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // Same launcher flags as EditableAppAdapter.launchItem, so both grids start and resume
            // apps the same way.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(component);
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            // A missing activity is handled by package state. With no package info, the app counts
            // as not installed. A disabled package goes to its settings page. An installed,
            // enabled package starts through its own launch intent, if it has one, instead of the
            // named activity.
            ApplicationInfo ai = TmodeIntents.getApplicationInfo(context, component.getPackageName());
            if(ai == null)
            {
                // Not installed: offer the download from Tstore unless roaming
                List entries = AppEntry.loadEntries(context, R.array.tmode_simple_download_new_item);
                Iterator iterator = entries.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    AppEntry entry = (AppEntry)iterator.next();
                    if(activityName.equals(entry.activityName))
                    {
                        // While roaming only the toast is shown; otherwise the Tstore product page
                        // for entry.tstoreAID opens after the toast.
                        if(HomeModeUtils.isRoaming(context))
                            TmodeIntents.showToast(context, entry.label + " (\uC774)\uAC00 \uC124\uCE58\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uD574\uC678 \uB85C\uBC0D \uC0C1\uD0DC\uC5D0\uC11C\uB294 \uD574\uB2F9 \uC571\uC5D0 \uB300\uD55C \uB2E4\uC6B4\uB85C\uB4DC \uAE30\uB2A5\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.");
                        else
                        {
                            TmodeIntents.showToast(context, entry.label + " \uC571\uC744 \uB2E4\uC6B4\uB85C\uB4DC \uD558\uAE30 \uC704\uD574 Tstore \uB85C \uC774\uB3D9\uD569\uB2C8\uB2E4.");
                            context.startActivity(TmodeIntents.createProductViewIntent(context, entry.tstoreAID));
                        }
                        break;
                    }
                } while(true);
            } else
            if(ai.enabled == false)
            {
                // loadLabel supplies the package's display label for the toast.
                TmodeIntents.showToast(context, "'" + ai.loadLabel(context.getPackageManager()) + "'(\uC774)\uAC00 '\uC0AC\uC6A9 \uC548\uD568' \uC0C1\uD0DC\uC785\uB2C8\uB2E4. \uC560\uD50C\uB9AC\uCF00\uC774\uC158 \uC0C1\uD0DC\uB97C '\uC0AC\uC6A9'\uC73C\uB85C \uBC14\uAFD4 \uC8FC\uC138\uC694.");
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + component.getPackageName())));
            } else
            {
                // A null launch intent, for a package with no launcher activity, ends the attempt
                // with no message.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(component.getPackageName());
                if(launch != null)
                    context.startActivity(launch);
            }
        }
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike EditableAppAdapter.getItem, a position past the end throws rather than returning
        // null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SimpleAppViewHolder holder = new SimpleAppViewHolder(this);
        AppInfoItem item = (AppInfoItem)getItem(position);
        // Only new rows inflate the layout; recycled rows read their holder from the tag set here.
        if(convertView == null)
        {
            holder = new SimpleAppViewHolder(this);
            convertView = inflater.inflate(R.layout.tmode_simple_application_item, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.application_icon);
            holder.label = (CustomFontTextView)convertView.findViewById(R.id.application_name);
            convertView.setTag(holder);
        } else
        {
            holder = (SimpleAppViewHolder)convertView.getTag();
        }
        // A preset icon from the entry wins; otherwise it is loaded through the package manager.
        // If that load fails, the row shows no icon.
        if(item.icon != null)
        {
            holder.icon.setImageDrawable(item.icon);
        } else
        {
            try
            {
                holder.icon.setImageDrawable(item.loadIcon(context));
            }
            catch(PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
                // Clearing the drawable keeps a recycled row from showing the previous app's icon.
                holder.icon.setImageDrawable(null);
            }
        }
        holder.label.setText(item.label);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id)
    {
        // The item is fetched before the vibration, so a bad position throws without vibrating.
        AppInfoItem item = (AppInfoItem)items.get(position);
        KeypadManager.vibrateOnTouch();
        launchComponent(item.component, item.activityName);
    }
}
