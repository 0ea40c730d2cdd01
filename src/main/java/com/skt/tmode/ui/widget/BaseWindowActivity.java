/*
 * Base activity whose creation writes the window's current attributes back to the window before
 * running the normal onCreate.
 */
package com.skt.tmode.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseWindowActivity extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Window window = getWindow();
		window.setAttributes(window.getAttributes());
		
		super.onCreate(savedInstanceState);
		
	}
	
}
