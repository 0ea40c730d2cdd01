/*
 * Shows the seven-page guide in a ViewPager and decides, when it closes, whether it is hidden next
 * time. onCreate reads whether it was opened from main, seeds hideNextTime from that, registers
 * the battery receiver and wires the pager. closeGuide writes the hide-next-time preference only
 * when opened from main, then marks guideClosed and finishes. onDestroy may show a data-network
 * warning before unregistering the receiver.
 */
package com.skt.tmode.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.skt.tmode.R;
import com.skt.tmode.TmodeIntents;
import com.skt.tmode.battery.BatteryLowReceiver;
import com.skt.tmode.callutil.DataConnectionUtil;
import com.skt.tmode.homemode.HomeSelector;

public class GuidePagerActivity extends FragmentActivity {
	
    /** Set once the guide has been closed through closeGuide(). */
    public static boolean guideClosed = false;

	/**
	 * Shared with GuidePageFragment: onCreate sets it from startedFromMain and the last page's
	 * checkbox changes it afterwards.
	 */
	public static boolean hideNextTime;
    /**
     * Comes from the guide_started_from_main extra and is true when the extra is absent. When
     * false, the last page hides its controls and back behaves normally.
     */
    public static boolean startedFromMain;
    
	private ViewPager pager;
	private PagerAdapter adapter;
	

	public void closeGuide(boolean bIsLastPage) {
        if(startedFromMain) {
            // bIsLastPage carries the caller's decision; true stores mGuideHideNextTime as true
            // and anything else stores false.
            if( bIsLastPage ) {
				try {
					// The preference is written through a context for the com.skt.tmode package.
					// NameNotFoundException is only printed, so the guide still closes.
					Context otherContext = this.createPackageContext("com.skt.tmode",
							Context.CONTEXT_IGNORE_SECURITY);
					TmodeIntents.saveGuidePreferenceMultiProcess(otherContext, "mGuideHideNextTime", true);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

            } else {
				try {
					Context otherContext = this.createPackageContext("com.skt.tmode",
							Context.CONTEXT_IGNORE_SECURITY);
					TmodeIntents.saveGuidePreferenceMultiProcess(otherContext, "mGuideHideNextTime", false);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

            }
        }

        Log.e("GuidePagerActivity", "doClose bIsLastPage="+bIsLastPage+"bHideNextTime="+hideNextTime);
        // onDestroy shows the data-network warning only when this is set, that is, after closing
        // through here.
        guideClosed = true;
		this.finish();
	}
	
	@Override
	public void onBackPressed() {
		// When opened from main, back goes through closeGuide as well. On index 6, the last page,
		// the checkbox flag decides what is saved; on any other page false is saved.
		if(!startedFromMain)
			super.onBackPressed();
		else
			closeGuide((pager.getCurrentItem() == 6) ? GuidePageFragment.isHideNextTimeChecked() : false);
	}
	
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
		Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setAttributes(attrs);
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_guide_pager);

	    Intent intent = getIntent();
	    startedFromMain = intent.getBooleanExtra("guide_started_from_main", true);
        hideNextTime =  startedFromMain;
        Log.e("GuidePagerActivity", "onCreateView mGuideStartedFromMain="+startedFromMain+", mGuideHideNextTime="+hideNextTime);

        // Paired with unregister(this) in onDestroy.
        BatteryLowReceiver.register(this);
	    
	    // Instantiate a ViewPager and a PagerAdapter.
	    pager = (ViewPager) findViewById(R.id.pager);
	    adapter = new GuidePagerAdapter(this, getSupportFragmentManager());
	    pager.setAdapter(adapter);
	    pager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// A true shutDownKey in preferenceGuide suppresses the warning.
		SharedPreferences prefs = this.getSharedPreferences("preferenceGuide", Context.MODE_PRIVATE);       

        // Warn about the data network only when the guide was started from main,
        // was closed by the user and data is enabled.
        if( startedFromMain && (prefs.getBoolean(TmodeIntents.shutDownKey, false) == false) && guideClosed &&
        		DataConnectionUtil.isDataEnabled(this) )
        	HomeSelector.showDataNetworkWarning(this,"0");

		BatteryLowReceiver.unregister(this);
		super.onDestroy();
	}
}
