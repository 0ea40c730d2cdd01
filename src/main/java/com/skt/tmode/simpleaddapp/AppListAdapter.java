package com.skt.tmode.simpleaddapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.skt.tmode.R;
import com.skt.tmode.ui.widget.CustomFontTextView;

import java.util.ArrayList;

/**
 * <PRE>
 * AppListAdapter
 * 
 * 등록되어지는 어플리케이션 목록을 표시해주기 위해 사용.
 * </PRE>
 * 
 */
public class AppListAdapter extends ArrayAdapter {

	// UI표시 담당
	private LayoutInflater inflater;
	// 현재 선택되어진 항목의 위치를 보관
	private int selectedPosition = -1;
	// 컨텍스트
	private Context context;
	// 보여질 목록들.
	private ArrayList items;
	
	/*
	 * 
	 * activityName : 등록되어진 항목들중 강조되어지는 항목을 설정하기 위해 사용. 
	 * 존재해야만 한다.
	 * 
	 */
	public AppListAdapter(Context context, int textViewResourceId, ArrayList items, String activityName) {
		
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// 현재 선택되어진 항목의 위치를 받아옴.
		context.getSharedPreferences( "SelectedPackageInfo", Context.MODE_PRIVATE);
		// activityName must be non-null whenever items is non-empty, or equals throws; with an
		// empty list the loop never runs. If several entries match, the last one is selected.
		for(int i = 0 ; i < items.size(); i ++){
			if(activityName.equals(((AppEntry)items.get(i)).activityName)){
				// 설정창에서 아래 항목들이 선택되어질 수 있도록 처리해 주는 부분
				setSelectedPosition(i);
			}
		}
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public AppEntry getEntry(int position) {
		return (AppEntry) items.get(position);
	}

	/**
	 * Any int is accepted. A value that matches no position simply highlights no row.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;

	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}
	
	@Override
	public long getItemId(int position) {
		// ArrayAdapter returns the position itself as the id.
		return super.getItemId(position);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AppListViewHolder holder = null;
		
		if(convertView == null){
			// UI표시를 담당할 변수.
			holder = new AppListViewHolder(this);
			// Both adapters inflate the same row layout, so the three view ids below must exist in
			// it.
			convertView = inflater.inflate(R.layout.simple_add_custom_app_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.simple_add_app_img_app);
			holder.nameView = (CustomFontTextView)convertView.findViewById(R.id.simple_add_app_tv_app_name);
			holder.selectedStateView = (ImageView)convertView.findViewById(R.id.simple_add_app_img_selectedstate);
			convertView.setTag(holder);
		} else{
			holder = (AppListViewHolder)convertView.getTag();
		}

		// 어플리케이션 이름.
		CustomFontTextView nameTextView = holder.nameView;
		nameTextView.setText(((AppEntry) items.get(position)).resolveInfo.loadLabel(context.getPackageManager()));
		// 어플리케이션 아이콘.
		ImageView iconView = holder.iconView;
		iconView.setImageDrawable(((AppEntry) items.get(position)).resolveInfo.loadIcon(context.getPackageManager()));
		// 이전에 선택된 항목은 강조되어진 모습을 나타나도록 처리해주는 부분.
		context.getSharedPreferences( "SelectedPackageInfo", Context.MODE_PRIVATE);
		ImageView selectedStateView = holder.selectedStateView;
		// -1 means no entry matched the given activity, so every row is drawn unselected. Unlike
		// SelectedAppAdapter, this method never sets the selection while drawing.
		if(selectedPosition == -1){
			// 백그라운드와 선택되어진 항목에 보여지는 이미지를 선택되어지지 않은 모습으로 처리해준다.
			convertView.setBackgroundResource(R.drawable.dummy_alpha);
			selectedStateView.setImageResource(R.drawable.dummy_alpha);
			// 글자색 설정.
			nameTextView.setTextColor(Color.WHITE);
		}else{
			if(selectedPosition == position){
				// 선택되어진 색상으로 강조
				convertView.setBackgroundResource(R.drawable.custom_btn_list_p);
				// 선택되어진 이미지로 변경
				selectedStateView.setImageResource(R.drawable.custom_btn_list_checked2);
				// 글자색 설정
				nameTextView.setTextColor(Color.WHITE);
			}else{
				// 선택되어지지 않은 모습으로 처리.
				convertView.setBackgroundResource(R.drawable.dummy_alpha);
				selectedStateView.setImageResource(R.drawable.dummy_alpha);
				nameTextView.setTextColor(Color.WHITE);
			}
		}
		return convertView;
	}

}
