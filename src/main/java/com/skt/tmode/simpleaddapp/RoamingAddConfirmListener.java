/*
 * Confirms storing an app the menu already contains: the selected row's package and activity go
 * into editItem, which becomes an app item and replaces its slot in the menu adapter, then the
 * list closes.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.application.TmodeEditableListItem;
import com.skt.tmode.application.TmodeSimpleMenuActivity;

class RoamingAddConfirmListener implements DialogInterface.OnClickListener {
	final AddRoamingAppListActivity activity;
	
	RoamingAddConfirmListener(final AddRoamingAppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		KeypadManager.vibrateOnTouch();

		TmodeEditableListItem item = activity.editItem;
		// Relies on a non-negative selection, which onClick checks before showing dialog 1005.
		item.setPackageName(((AppEntry)activity.appItems.get(activity.adapter.getSelectedPosition())).packageName);
		item.setActivityName(((AppEntry)activity.appItems.get(activity.adapter.getSelectedPosition())).activityName);
		item.setItemType(TmodeEditableListItem.TYPE_ITEM_APP);
		
		TmodeSimpleMenuActivity.instance.getAdapter(activity.itemMapIndex).setItem(item.getPosition(), item);
	
		activity.finish();	
	}
}
