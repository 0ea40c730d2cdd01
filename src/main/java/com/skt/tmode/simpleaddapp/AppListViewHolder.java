package com.skt.tmode.simpleaddapp;

import android.widget.ImageView;

import com.skt.tmode.ui.widget.CustomFontTextView;

/**
 * <PRE>
 * AppListViewHolder
 * 
 * View Holder Pattern 적용을 위해 만들어진 클래스.
 * </PRE>
 * 
 */
class AppListViewHolder {
	/**
	 * Filled once when a row is inflated, then reused through the row's tag.
	 */
	final AppListAdapter adapter;
	
	ImageView iconView;
	CustomFontTextView nameView;
	ImageView selectedStateView;
	
    AppListViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
