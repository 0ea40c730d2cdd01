/*
 * Refreshes TmodeSimpleMenuActivity when a package broadcast arrives, reloading its download list
 * and telling both grid adapters that their data changed.
 */
package com.skt.tmode.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On a package added or removed, reloads the download list and refreshes the grids, as onResume
 * does.
 */
class PackageChangeReceiver extends BroadcastReceiver {
	final TmodeSimpleMenuActivity activity;

	PackageChangeReceiver(TmodeSimpleMenuActivity menuActivity) {
		activity = menuActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The list is reloaded before the adapters are notified, so both grids redraw from the
		// reloaded data.
		activity.loadDownloadList(4);
		activity.simpleAdapter.notifyDataSetChanged();
		activity.roamingAdapter.notifyDataSetChanged();
	}
}
