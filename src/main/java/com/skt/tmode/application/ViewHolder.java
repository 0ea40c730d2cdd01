/*
 * Holds one row's icon and name views, stored as that row's tag by AppListAdapter.getView.
 */
package com.skt.tmode.application;

import android.widget.ImageView;

import com.skt.tmode.ui.widget.CustomFontTextView;

class ViewHolder {
    final AppListAdapter adapter;
    CustomFontTextView nameView;
    ImageView iconView;

    ViewHolder(AppListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
