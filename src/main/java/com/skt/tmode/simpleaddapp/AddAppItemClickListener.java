/*
 * Marks the tapped row of AddAppListActivity's list as selected and enables its next button,
 * giving haptic feedback first.
 */
package com.skt.tmode.simpleaddapp;

import android.view.View;
import android.widget.AdapterView;

import com.skt.tmode.KeypadManager;

/**
 * 목록에서 앱을 선택할때 처리하기 위한 리스너.
 */
class AddAppItemClickListener implements AdapterView.OnItemClickListener {
    final AddAppListActivity activity;

    AddAppItemClickListener(final AddAppListActivity activity) {
        this.activity = activity;
    }

    /**
     * 리스트 아이템이 클릭된 경우.
     */
	@Override
	public void onItemClick(final AdapterView parent, final View view,
                            final int position, final long id) {
		
		KeypadManager.vibrateOnTouch();

		// The adapter keeps the row index, and redrawing the list moves the highlight to it;
		// enabling next then lets the user go on.
		activity.adapter.setSelectedPosition(position);
		activity.adapter.notifyDataSetChanged();
		
		activity.nextButton.setEnabled(true);
	}
}
