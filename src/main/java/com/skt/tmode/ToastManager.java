package com.skt.tmode;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

 static private Toast currentToast;



 /**
  * Cancels the previous toast before replacing it, so at most one is tracked.
  */
 synchronized public static Toast showToast(Context _context, CharSequence _text, int _duration) {
  if( null != currentToast ) {
   currentToast.cancel();
  }

  currentToast = Toast.makeText(_context, _text, _duration);

  return currentToast;
 }
}
