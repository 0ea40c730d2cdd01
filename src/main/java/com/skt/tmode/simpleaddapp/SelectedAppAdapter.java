package com.skt.tmode.simpleaddapp;

import android.content.Context;
import android.content.SharedPreferences;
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
 * SelectedAppAdapter
 * 
 * 현재 디바이스에 설치된 어플리케이션 목록을 보여주기 위한 어댑터 클래스.
 * </PRE>
 * 
 */
public class SelectedAppAdapter extends ArrayAdapter {
	// UI 표시 담당.
	private LayoutInflater inflater;
	// 현재 레이아웃에서 선택된 항목의 위치.
	private int selectedPosition = -1;
	// 컨텍스트
	private Context context;
	// 보여질 목록들.
	private ArrayList items;
	// 이 팝업이 표시될 공간을 구분하기 위한 접미사.
	private String keySuffix;
	

	/**
	 * keySuffix names the slot, e.g. "CircleState2". It is appended to "Select_ActiviyName" to
	 * find the activity stored for that slot.
	 */
	public SelectedAppAdapter(Context context, int textViewResourceId, ArrayList items, String keySuffix) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// 선택되어 있는 공간이 있으면, 해당 공간을 미리 선택되도록 해준다.
		SharedPreferences mPreferences = context.getSharedPreferences( "SelectedPackageInfo", Context.MODE_PRIVATE);
		// Pre-selects the row whose activity matches the stored one. If several rows match, the
		// last one wins. With no match or no stored value, the position stays -1.
		for(int i = 0 ; i < items.size(); i ++){
			if(mPreferences.getString("Select_ActiviyName"+keySuffix, "").equals(((AppEntry)items.get(i)).activityName)){
				setSelectedPosition(i);
			}
		}
		
		// The loop above uses the parameter, so only getView needs this field.
		this.keySuffix = keySuffix;

	}
	
	// 현재 선택되어 있는 현재 위치를 반환해주는 메서드
	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	// 현재 지정된 위치의 아이템 클래스를 반환해주는 메서드
	public AppEntry getEntry(int position) {
		return (AppEntry) items.get(position);
	}
	
	//현재 선택되어 있는 항목의 위치를 변경을 해주는 메서드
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
	
	/*
	 * 각 항목의 View모습을 바꾸어주는 부분.
	 * 선택된 항목의 배경모습, 선택된 모습 아이콘 표시.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		SelectedAppViewHolder holder = null;
		
		if(convertView == null){
			holder = new SelectedAppViewHolder(this);
			// UI화면을 그려주기 위한 담당.
			convertView = inflater.inflate(R.layout.simple_add_custom_app_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.simple_add_app_img_app);
			holder.nameView = (CustomFontTextView)convertView.findViewById(R.id.simple_add_app_tv_app_name);
			holder.selectedStateView = (ImageView)convertView.findViewById(R.id.simple_add_app_img_selectedstate);
			convertView.setTag(holder);
		} else{
			holder = (SelectedAppViewHolder)convertView.getTag();
		}
		

		// 앱 이름.
		CustomFontTextView nameTextView = holder.nameView;
		nameTextView.setText(((AppEntry) items.get(position)).resolveInfo.loadLabel(context.getPackageManager()));
		// 앱 아이콘.
		ImageView iconView = holder.iconView;
		iconView.setImageDrawable(((AppEntry) items.get(position)).resolveInfo.loadIcon(context.getPackageManager()));
		
		// 이전에 선택되었던 아이템은 선택된 모습을 나타나도록 처리 함.
		SharedPreferences mPreferences = context.getSharedPreferences( "SelectedPackageInfo", Context.MODE_PRIVATE);
		
		ImageView selectedStateView = holder.selectedStateView;
		// While nothing is selected, the first drawn row that matches the stored activity becomes
		// the selection as a side effect of drawing, with black text. Rows drawn after that take
		// the branch below, where the selected row's text is white.
		if(selectedPosition == -1){
			if(mPreferences.getString("Select_ActiviyName"+keySuffix, "").equals(((AppEntry)items.get(position)).activityName)){
				convertView.setBackgroundResource(R.drawable.custom_btn_list_p);
				selectedStateView.setImageResource(R.drawable.custom_btn_list_checked2);
				nameTextView.setTextColor(Color.BLACK);
				setSelectedPosition(position);
			}else{
				convertView.setBackgroundResource(R.drawable.dummy_alpha);
				selectedStateView.setImageResource(R.drawable.dummy_alpha);
				nameTextView.setTextColor(Color.WHITE);
			}	
		}else{
			if(selectedPosition == position){
				convertView.setBackgroundResource(R.drawable.custom_btn_list_p);
				selectedStateView.setImageResource(R.drawable.custom_btn_list_checked2);
				nameTextView.setTextColor(Color.WHITE);
			}else{
				convertView.setBackgroundResource(R.drawable.dummy_alpha);
				selectedStateView.setImageResource(R.drawable.dummy_alpha);
				nameTextView.setTextColor(Color.WHITE);
			}
		}
		return convertView;
	}

}
