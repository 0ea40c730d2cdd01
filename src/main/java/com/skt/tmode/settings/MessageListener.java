/*
 * A callback that MessageHandler invokes with each message it handles.
 */
package com.skt.tmode.settings;

import android.os.Message;

public interface MessageListener {
	public void dispatchMessage(Message msg);
}
