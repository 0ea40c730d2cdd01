/*
 * Builds one page of the seven-page guide. newInstance stores the page index in the arguments,
 * onCreate reads it back, and onCreateView picks that index's background; the final index gets the
 * last-page layout with start button and hide-next-time checkbox. The checkbox state travels
 * through static fields shared with GuidePagerActivity. The start and close buttons call
 * closeGuide, passing true only from the final page with the flag set.
 */
package com.skt.tmode.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.skt.tmode.KeypadManager;
import com.skt.tmode.R;

public class GuidePageFragment extends Fragment implements View.OnClickListener {
	
	private int pageNumber;
	
	public static GuidePageFragment newInstance(int page) {
	    // Stores the page index under "page". onCreate(Bundle) reads it back into pageNumber.
	    GuidePageFragment pageFragment = new GuidePageFragment();
	    Bundle args = new Bundle();
	    args.putInt("page", page);
	    pageFragment.setArguments(args);
	    return pageFragment;
	}
	
	/**
	 * There are seven backgrounds, one per page index 0 to 6. The array length also decides which
	 * page is last, so it must match GuidePagerAdapter.getCount() or a higher index would overrun
	 * it.
	 */
	private static int[] guideBackgrounds = {
        R.drawable.guide_back_1_8,
        R.drawable.guide_back_2_8,
        R.drawable.guide_back_3_8,
        R.drawable.guide_back_4_8,
        R.drawable.guide_back_5_8,
        R.drawable.guide_back_6_8,
        R.drawable.guide_back_7_8,
    };
	
	private ImageView startButton = null;
	private ImageView closeButton = null;
	private ImageView hideNextTimeCheckbox = null;
    /**
     * Static, so it is shared by all pages; each page view built takes it from
     * GuidePagerActivity.hideNextTime, which the checkbox sets.
     */
    private static boolean hideNextTimeChecked = true;
	private boolean lastPage = false;
	private View lastTextView = null;
	private FragmentActivity activity;
	public static boolean isHideNextTimeChecked() {
		return hideNextTimeChecked;
	}
	
	/**
	 * When creating, retrieve this instance's number from its arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    activity = getActivity();
	    pageNumber = getArguments().getInt("page");
	}

	/**
	 * Inflates the page with its background; the last page also gets the
	 * start button and the hide-next-time checkbox.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
 		// Follows the checkbox, so building a page again keeps what the user chose.
 		hideNextTimeChecked = GuidePagerActivity.hideNextTime;

        // This is the one-based page number. Index 5 gives 6, which is less than 7, so the normal
        // layout is used. Index 6 gives 7, which is not less than 7, so the last-page layout is
        // used.
        int page = getPageNumber() + 1;
        ViewGroup rootView;
        Log.e("GuidePageFragment", "onCreateView mPageNumber="+pageNumber+", Main="+GuidePagerActivity.startedFromMain+", HideNextTime="+GuidePagerActivity.hideNextTime);
        if( page < guideBackgrounds.length) {
            lastPage = false;
            rootView = (ViewGroup) inflater.inflate(R.layout.guide_page_fragment, container, false);
        } else {
            lastPage = true;
            rootView = (ViewGroup) inflater.inflate(R.layout.guide_page_last, container, false);

      		startButton = (ImageView)rootView.findViewById(R.id.guide_btn_start);
      		startButton.setOnClickListener(this);

      		hideNextTimeCheckbox = (ImageView)rootView.findViewById(R.id.guide_cb_hide_next_time);
            // The checkbox starts from the activity-wide flag, which onCreate sets to
            // startedFromMain and the checkbox changes later.
            hideNextTimeCheckbox.setSelected(GuidePagerActivity.hideNextTime);
      		hideNextTimeCheckbox.setOnClickListener(this);

            lastTextView = rootView.findViewById(R.id.guide_last_text1);
            View lastTextView2 = rootView.findViewById(R.id.guide_last_text2);

            // Hide the start button, checkbox and texts when not started from main
			if(GuidePagerActivity.startedFromMain == false) {
                startButton.setVisibility(View.INVISIBLE);
                lastTextView.setVisibility(View.INVISIBLE);
                hideNextTimeCheckbox.setVisibility(View.INVISIBLE);
                lastTextView2.setVisibility(View.INVISIBLE);
			}
        }

		// An OutOfMemoryError while loading the background closes the guide with false, so a guide
		// opened from main saves hide-next-time as false.
		try {
        	rootView.setBackground(getResources().getDrawable(guideBackgrounds[getPageNumber()]));
		} catch(OutOfMemoryError e) {
			((GuidePagerActivity)getActivity()).closeGuide(false);
		}
        
        // Both layouts must contain guide_btn_close, because it is looked up on either branch.
        closeButton = (ImageView) rootView.findViewById(R.id.guide_btn_close);
		closeButton.setOnClickListener(this);

	    return rootView;
	}
	
	/**
	 * Returns the page number represented by this fragment object.
	 */
	public int getPageNumber() {
	    return pageNumber;
	}

	@Override
	public void onClick(View v) {
		KeypadManager.vibrateOnTouch();
		switch(v.getId()) {
		case R.id.guide_cb_hide_next_time:
			if (hideNextTimeCheckbox != null) {
	            // Toggles the selection and shows lastTextView only while it is selected. The
	            // static flag and GuidePagerActivity.hideNextTime both take the new value, so
	            // pages built later start from it.
	            if (hideNextTimeCheckbox.isSelected()) {
	            	hideNextTimeCheckbox.setSelected(false);

                    lastTextView.setVisibility(View.INVISIBLE);

					hideNextTimeChecked = false;
	            } else {
   	            	hideNextTimeCheckbox.setSelected(true);
                    lastTextView.setVisibility(View.VISIBLE);
   	            	hideNextTimeChecked = true;
	        	}

	            GuidePagerActivity.hideNextTime = hideNextTimeCheckbox.isSelected();
			}
	        return;
		case R.id.guide_btn_close:
		// Start and close both end the guide. closeGuide gets true only when the flag is set on
		// index 6, which is length 7 minus 1; closing from an earlier page passes false.
		case R.id.guide_btn_start:
			GuidePagerActivity act = (GuidePagerActivity)getActivity();
			Log.e("GuidePageFragment", "checkboxFlag"+isHideNextTimeChecked());
			// getActivity() returns null once the fragment is detached, and a click arriving then
			// is ignored.
			if(act != null)
				act.closeGuide((isHideNextTimeChecked() && getPageNumber() == guideBackgrounds.length - 1));
			return;
		default:
			return;
		}
 	}
}
