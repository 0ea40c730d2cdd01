/*
 * EditText for phone numbers that keeps asking InputMethodManager to hide the soft keyboard while
 * still reporting itself as a text editor. Each constructor adds the no-suggestions flag and hides
 * the keyboard, and focus changes and touches hide it again.
 */
package com.skt.tmode.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PhoneNumberEditText extends EditText {

	public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// OR-ing keeps whatever input type the attributes set and only adds the no-suggestions
		// flag.
		this.setInputType(this.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);					
											
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	}


	public PhoneNumberEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setInputType(this.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);		
	
		// hide softkeys
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	}

	public PhoneNumberEditText(Context context) {
		super(context);
		
		this.setInputType(this.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);					
	
		// hide softkeys
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
	}
	
	/**
	 * Returning true keeps the view treated as editable by the input method framework even though
	 * the keyboard is hidden.
	 */
	@Override
    public boolean onCheckIsTextEditor() {	
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// hide keypad
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs on gaining and on losing focus alike, before the base class handles the change.
		imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean b = super.onTouchEvent(event);
    	
		// hide keypad
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    	// Forced visible so the caret still shows while the keyboard stays hidden; the base
    	// handler's result from the first line is what gets returned.
    	setCursorVisible(true);
		return b;
    }
}
