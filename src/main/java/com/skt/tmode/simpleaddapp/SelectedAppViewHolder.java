package com.skt.tmode.simpleaddapp;

import android.widget.ImageView;

import com.skt.tmode.ui.widget.CustomFontTextView;

/**
 * <PRE>
 * SelectedAppViewHolder
 * 
 * View Holder pattern 적용을 위해 각 아이템들의 정보를 가지고 있는 클래스.
 * </PRE>
 * 
 */
class SelectedAppViewHolder {
	/**
	 * Views are looked up once per inflated row and then reused through the row's tag.
	 */
	final SelectedAppAdapter adapter;
	
	ImageView iconView;
	CustomFontTextView nameView;
	ImageView selectedStateView;
	
	/* constructor */
    SelectedAppViewHolder(SelectedAppAdapter adapter) {
		this.adapter = adapter;
	}
}
