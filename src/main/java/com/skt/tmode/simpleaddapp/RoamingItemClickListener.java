/*
 * Moves the selection of AddRoamingAppListActivity to the tapped row, redraws so the highlight
 * follows, and enables confirm; that position is what confirm later reads.
 */
package com.skt.tmode.simpleaddapp;

import android.view.View;
import android.widget.AdapterView;

import com.skt.tmode.KeypadManager;

class RoamingItemClickListener implements AdapterView.OnItemClickListener{
	final AddRoamingAppListActivity activity;
	
	RoamingItemClickListener(final AddRoamingAppListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
  		KeypadManager.vibrateOnTouch();

  		activity.adapter.setSelectedPosition(position);
  		activity.adapter.notifyDataSetChanged();
  		
  		activity.nextButton.setEnabled(true);

	}
	
}
