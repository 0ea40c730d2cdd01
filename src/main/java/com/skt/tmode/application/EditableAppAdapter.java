/*
 * Backs an editable grid of launcher items whose list is kept in default SharedPreferences under
 * prefKey as one Base64-serialized value. The constructor loads that list into the caller's
 * ArrayList and seeds it from the defaults for listType when nothing is stored. removeItem,
 * insertItem and setItem each notify the view and write the whole list back. getView draws each
 * row by item type, repairs an unresolvable app row from the default at the same position, and
 * appends an add placeholder while room remains. Taps launch apps or web URLs, or open
 * AddRoamingAppListActivity to choose a row's content.
 */
package com.skt.tmode.application;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.homemode.HomeModeUtils;
import com.skt.tmode.simpleaddapp.AddRoamingAppListActivity;
import com.skt.tmode.ui.widget.CustomFontTextView;
import com.skt.tmode.util.Base64Serializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own click and long-click listener. The handlers index items by the clicked position,
 * so they assume the AdapterView is the one showing this adapter.
 */
public class EditableAppAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{

    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the caller's list, not a copy: loadItems clears and refills it, so the caller's
     * reference sees every change made here.
     */
    private ArrayList items;
    /**
     * Preference key for the serialized list; two adapters with the same key overwrite each
     * other's saved list.
     */
    public String prefKey;
    /**
     * Upper bound on row count; getView stops appending the add placeholder once getCount reaches
     * it.
     */
    private int maxCount;
    /**
     * Chooses the default item set; a negative value makes matchesStored return false and
     * getStoredItem return null.
     */
    public int listType;

    public EditableAppAdapter(Context c, ArrayList list, String prefKey, int listType, int maxCount)
    {
        this.context = c;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = list;
        this.prefKey = prefKey;
        this.maxCount = maxCount;
        this.listType = listType;
        loadItems();
    }

    private void loadItems()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String pf = prefs.getString(prefKey, null);
        List storedItems = (List)Base64Serializer.deserialize(pf);
        items.clear();
        // A null from deserialize counts as no saved list. The defaults are then written back at
        // once, so later loads read the stored copy.
        if(storedItems != null)
        {
            items.addAll(storedItems);
        } else
        {
            items.addAll(TmodeEditableListItem.initTmodeEditableListItem(context, listType));
            saveItems();
        }
        notifyDataSetChanged();
    }

    private void saveItems()
    {
        if(items != null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // commit writes synchronously, and the whole list is rewritten on every change, not
            // just the changed row.
            prefs.edit().putString(prefKey, Base64Serializer.serialize(items)).commit();
        }
    }

    /**
     * Starts the item's named activity. On ActivityNotFoundException it finds a Tstore AID, either
     * the item's own or the one from the downloadable entry with the same activity name, and opens
     * that product page. While roaming it only shows a toast.
     */
    private void launchItem(TmodeEditableListItem launchItem)
    {
        try
        {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // This lets the launch start from any context and brings an already running app
            // forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.setComponent(new ComponentName(launchItem.getPackageName(), launchItem.getActivityName()));
            context.startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            // App is not installed: point the user to Tstore unless roaming
            if(launchItem.getTstoreAID() == null)
            {
                // Only the first entry whose activityName matches is used; when none matches, the
                // failed launch ends with no message.
                List entries = AppEntry.loadEntries(context, R.array.almero_tmode_downloadable_item);
                Iterator iterator = entries.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    AppEntry entry = (AppEntry)iterator.next();
                    if(launchItem.getActivityName().equals(entry.activityName))
                    {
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
            if(HomeModeUtils.isRoaming(context))
            {
                TmodeIntents.showToast(context, launchItem.getApplicationName() + " (\uC774)\uAC00 \uC124\uCE58\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uD574\uC678 \uB85C\uBC0D \uC0C1\uD0DC\uC5D0\uC11C\uB294 \uD574\uB2F9 \uC571\uC5D0 \uB300\uD55C \uB2E4\uC6B4\uB85C\uB4DC \uAE30\uB2A5\uC774 \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.");
            } else
            {
                TmodeIntents.showToast(context, launchItem.getApplicationName() + " \uC571\uC744 \uB2E4\uC6B4\uB85C\uB4DC \uD558\uAE30 \uC704\uD574 Tstore \uB85C \uC774\uB3D9\uD569\uB2C8\uB2E4.");
                context.startActivity(TmodeIntents.createProductViewIntent(context, launchItem.getTstoreAID()));
            }
        }
    }

    /**
     * index must be in 0..size-1 or ArrayList throws; the view is notified before the list is
     * saved.
     */
    public void removeItem(int index)
    {
        items.remove(index);
        notifyDataSetChanged();
        saveItems();
    }

    /**
     * index may range from 0 to size, where size appends.
     */
    public void insertItem(int index, TmodeEditableListItem item)
    {
        items.add(index, item);
        notifyDataSetChanged();
        saveItems();
    }

    /**
     * Rebuilds the defaults on each call and compares, by activity name, against the default at
     * the item's recorded position. Any failure gives false; for example, position 6 with five
     * defaults returns false.
     */
    public boolean matchesStored(TmodeEditableListItem item)
    {
        if(listType < 0)
            return false;
        TmodeEditableListItem stored;
        try
        {
            List quickMenus = TmodeEditableListItem.initTmodeEditableListItem(context, listType);
            stored = (TmodeEditableListItem)quickMenus.get(item.getPosition());
        }
        catch(Exception e)
        {
            return false;
        }
        if(stored == null)
            return false;
        return item.getActivityName().equals(stored.getActivityName());
    }

    /**
     * Returns a freshly built default item, not the one in items, so changing it does not touch
     * the adapter until setItem is called.
     */
    public TmodeEditableListItem getStoredItem(int position)
    {
        if(listType < 0)
            return null;
        TmodeEditableListItem item;
        try
        {
            List quickMenus = TmodeEditableListItem.initTmodeEditableListItem(context, listType);
            item = (TmodeEditableListItem)quickMenus.get(position);
        }
        catch(Exception e)
        {
            return null;
        }
        return item;
    }

    public void setItem(int index, TmodeEditableListItem item)
    {
        // An index equal to size appends; any larger index makes add throw
        // IndexOutOfBoundsException.
        if(index >= items.size())
            items.add(index, item);
        else
            items.set(index, item);
        notifyDataSetChanged();
        saveItems();
    }

    /**
     * Duplicates are judged by activity name only, so two activities from one package count as
     * distinct items.
     */
    public boolean containsItem(TmodeEditableListItem item)
    {
        Iterator i = items.iterator();
        TmodeEditableListItem existing;
        do
        {
            if(!i.hasNext())
                break;
            existing = (TmodeEditableListItem)i.next();
            if(existing.getActivityName().equals(item.getActivityName()))
                return true;
        } while(true);
        return false;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions past the end give null instead of throwing; a negative position still throws
        // from ArrayList.get.
        if(position >= items.size())
            return null;
        else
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
        EditableAppViewHolder holder = new EditableAppViewHolder(this);
        TmodeEditableListItem item = (TmodeEditableListItem)getItem(position);
        // New rows inflate the layout and cache their views in a holder tag; recycled rows reuse
        // that holder.
        if(convertView == null)
        {
            holder = new EditableAppViewHolder(this);
            convertView = inflater.inflate(R.layout.tmode_simple_application_item, null);
            holder.icon = (ImageView)convertView.findViewById(R.id.application_icon);
            holder.label = (CustomFontTextView)convertView.findViewById(R.id.application_name);
            convertView.setTag(holder);
        } else
        {
            holder = (EditableAppViewHolder)convertView.getTag();
        }
        // If the app's icon or name can't be loaded, the default at this position replaces the
        // row. If that also fails, for instance because getStoredItem returns null, the row shows
        // the add placeholder.
        if(item.getItemType() == TmodeEditableListItem.TYPE_ITEM_APP)
        {
            try
            {
                holder.icon.setImageDrawable(item.getApplicationIcon(context));
                holder.label.setText(item.getApplicationName(context));
            }
            catch(Exception e)
            {
                try
                {
                    TmodeEditableListItem storedItem = getStoredItem(position);
                    if(storedItem.getItemType() == TmodeEditableListItem.TYPE_ITEM_DOWNLOAD)
                    {
                        holder.icon.setImageResource(storedItem.getIconID());
                        holder.label.setText(storedItem.getApplicationName());
                    } else
                    {
                        holder.icon.setImageDrawable(storedItem.getApplicationIcon(context));
                        holder.label.setText(storedItem.getApplicationName(context));
                    }
                    // setItem persists the replacement, so the broken row is repaired in
                    // preferences, not just on screen.
                    setItem(position, storedItem);
                }
                catch(Exception e2)
                {
                    holder.icon.setImageResource(R.drawable.custom_icon_add);
                    holder.label.setText("\uCD94\uAC00");
                    // The type change is made in memory only; it reaches preferences with the next
                    // saveItems.
                    item.setItemType(TmodeEditableListItem.TYPE_ITEM_ADD);
                }
            }
        } else
        if(item.getItemType() == TmodeEditableListItem.TYPE_ITEM_WEBAPP)
        {
            try
            {
                // Web app rows show a bundled drawable and the stored name. Any failure, such as a
                // bad resource ID, falls back to the add placeholder without changing the item
                // type.
                holder.icon.setImageDrawable(context.getResources().getDrawable(item.getIconID()));
                holder.label.setText(item.getApplicationName());
            }
            catch(Exception e)
            {
                e.printStackTrace();
                holder.icon.setImageResource(R.drawable.custom_icon_add);
                holder.label.setText("\uCD94\uAC00");
            }
        } else
        if(item.getItemType() == TmodeEditableListItem.TYPE_ITEM_DOWNLOAD)
        {
            holder.icon.setImageResource(item.getIconID());
            holder.label.setText(item.getApplicationName());
        } else
        {
            // Any other type is drawn as an add slot and re-marked as one.
            holder.icon.setImageResource(R.drawable.custom_icon_add);
            holder.label.setText("\uCD94\uAC00");
            item.setItemType(TmodeEditableListItem.TYPE_ITEM_ADD);
        }
        // Example: with maxCount 8 and 5 rows, drawing position 4 with type 2 inserts an add item
        // at 5 and saves 6 rows. Once getCount reaches maxCount, nothing is appended.
        if(getCount() - 1 == position && 2 == item.getItemType() && getCount() < maxCount)
        {
            TmodeEditableListItem addItem = TmodeEditableListItem.getAddableItem();
            insertItem(getCount(), addItem);
        }
        return convertView;
    }

    /**
     * Dispatches on the item type. Type 1 opens the chooser and type 3 opens the web URL; all
     * other types go through the roaming check, the enabled-state check and then the launch.
     */
    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id)
    {
        KeypadManager.vibrateOnTouch();
        TmodeEditableListItem clickItem = (TmodeEditableListItem)items.get(position);
        if(1 == clickItem.getItemType())
        {
            // The row index goes into the serialized item, so the chooser receives the slot along
            // with the item.
            clickItem.setPosition(position);
            Intent chooserIntent = new Intent(context, AddRoamingAppListActivity.class);
            chooserIntent.putExtra("itemObject", Base64Serializer.serialize(clickItem));
            chooserIntent.putExtra("extra_key_item_map", listType);
            context.startActivity(chooserIntent);
        } else
        if(3 == clickItem.getItemType())
        {
            try
            {
                // The cast requires the context to be a TmodeSimpleMenuActivity; with no network,
                // dialog 1017 is shown instead of the browser.
                if(DataConnectionUtil.isNetworkConnected(context))
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(clickItem.getWebAppURL())));
                else
                    ((TmodeSimpleMenuActivity)context).showDialog(1017);
            }
            catch(android.content.ActivityNotFoundException e) { }
        } else
        {
            // Evaluated before the roaming test; a result of 0 sends the user to the package's
            // settings page instead of launching.
            int enabled = clickItem.isEnableApplication(context);
            // The activity check ignores case. While roaming, DMB only shows a toast and is not
            // launched.
            if(HomeModeUtils.isRoaming(context) && clickItem.getActivityName().equalsIgnoreCase("com.almero.app.tdmb.DMBPlayer"))
            {
                try
                {
                    TmodeIntents.showToast(context, "'" + clickItem.getApplicationName(context) + "'(\uC740)\uB294 \uB85C\uBC0D\uC911\uC5D0\uB294 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.");
                }
                catch(Exception e) { }
            } else
            if(enabled == 0)
            {
                try
                {
                    TmodeIntents.showToast(context, "'" + clickItem.getApplicationName(context) + "'(\uC774)\uAC00 '\uC0AC\uC6A9 \uC548\uD568' \uC0C1\uD0DC\uC785\uB2C8\uB2E4. \uC560\uD50C\uB9AC\uCF00\uC774\uC158 \uC0C1\uD0DC\uB97C '\uC0AC\uC6A9'\uC73C\uB85C \uBC14\uAFD4 \uC8FC\uC138\uC694.");
                    context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + clickItem.getPackageName())));
                }
                catch(Exception e) { }
            } else
            {
                launchItem(clickItem);
            }
        }
    }

    /**
     * Row 0 can't be reassigned by long press. Returning true for every row, including row 0,
     * consumes the long click, so no click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        TmodeEditableListItem item = (TmodeEditableListItem)getItem(position);
        if(position != 0)
        {
            item.setPosition(position);
            Intent chooserIntent = new Intent(context, AddRoamingAppListActivity.class);
            chooserIntent.putExtra("itemObject", Base64Serializer.serialize(item));
            chooserIntent.putExtra("extra_key_item_map", listType);
            context.startActivity(chooserIntent);
        }
        return true;
    }
}
