/*
 * Restores one menu slot to its default when the reset dialog is confirmed, then closes the list.
 */
package com.skt.tmode.simpleaddapp;

import android.content.DialogInterface;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.application.TmodeEditableListItem;
import com.skt.tmode.application.TmodeSimpleMenuActivity;
import com.skt.tmode.util.Base64Serializer;

import java.util.ArrayList;

class RoamingRemoveOkListener implements DialogInterface.OnClickListener {
	final AddRoamingAppListActivity activity;
	
	RoamingRemoveOkListener(final AddRoamingAppListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		KeypadManager.vibrateOnTouch();
		
        // Decodes the item afresh from the intent rather than using editItem, so changes made on
        // this screen do not alter which position is reset.
        TmodeEditableListItem item = (TmodeEditableListItem)Base64Serializer.deserialize(activity.getIntent().getStringExtra("itemObject"));
        ArrayList list = TmodeEditableListItem.initTmodeEditableListItem(activity, activity.itemMapIndex);

        // If the default list has no entry at this position, for example position 5 with 5
        // defaults, the slot is removed; otherwise the default at that index is put back.
        if((item.getPosition()) >= (list.size())){
        	TmodeSimpleMenuActivity.instance.getAdapter(activity.itemMapIndex).removeItem(item.getPosition());
        } else {
        	TmodeSimpleMenuActivity.instance.getAdapter(activity.itemMapIndex).setItem(item.getPosition(), (TmodeEditableListItem)list.get(item.getPosition()));
        }
        
        activity.finish();
        
	}
}
