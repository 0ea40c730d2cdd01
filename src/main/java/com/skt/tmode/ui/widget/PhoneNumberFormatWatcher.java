/*
 * TextWatcher that reformats a phone number field after each edit. beforeTextChanged notes when a
 * single dash is being deleted and which side the cursor was on. afterTextChanged then also
 * removes the adjacent digit, strips characters other than digits and + * # ; , and rewrites the
 * field with PhoneNumberUtils.formatNumber. A flag blocks re-entry while the watcher edits the
 * field itself.
 */
package com.skt.tmode.ui.widget;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class PhoneNumberFormatWatcher implements TextWatcher {
    /**
     * Set for the duration of afterTextChanged; both callbacks do nothing while it is true, since
     * the watcher's own edits fire them again.
     */
    public  boolean formatting;

    private boolean dashDeleted;
    
    private boolean backspacePressed;
    
    private int cursorPosition;

    /**
     * Constructor.
     */
    public PhoneNumberFormatWatcher() {
        
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void afterTextChanged(final Editable field) {
    
    	int i = 0;
        if (formatting == false) {
            formatting = true;
            if ( dashDeleted && (cursorPosition > 0)) {
                if ( backspacePressed ) {
                    if (cursorPosition-1 < field.length()) {
                            // Example: "010-1234" with the cursor after the dash and backspace
                            // gives cursorPosition 3; the dash is already gone ("0101234"), so
                            // delete(2,3) removes the '0' before it, leaving "011234".
                            field.delete(cursorPosition-1, cursorPosition);
                    }
                } else {
                    if (cursorPosition < field.length()) {
                        field.delete(cursorPosition, cursorPosition+1);
                    }
                }
            }
            
            // i advances only when the character is kept, because a deletion shifts the next
            // character into index i.
            for (i = 0; i < field.length();) {
            	final char c = field.charAt(i);
                
            	// keep only digits and dialable symbols
				if (!Character.isDigit(c) && '+' != c && '*' != c && '#' != c &&';' != c && ',' != c) {
					field.delete(i, i+1);
					continue;
				}
                i++;
            }
            String formatStr = PhoneNumberUtils.formatNumber(String.valueOf(field));
            field.clear();
            field.insert(0, formatStr);
            formatting = false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, 
                                    final int after) {
        if (formatting == false) {
            int selectionStart = Selection.getSelectionStart(s);
            int selectionEnd = Selection.getSelectionEnd(s);
            if (s.length() > 1
                    && count == 1 && after == 0
                    && s.charAt(start) == '-'
                    && selectionStart == selectionEnd) {
                        
                dashDeleted = true;
                cursorPosition = start;
                if (selectionStart == start + 1) {
                    backspacePressed = true;    
                } else {
                    backspacePressed = false;
                }
                
            } else {
                dashDeleted = false;    
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        
    }
}
