/*
 * A handler that forwards each message it receives to a MessageListener it holds only through a
 * weak reference. The handler therefore does not keep the listener alive, and once the listener is
 * collected, messages are dropped silently.
 */
package com.skt.tmode.settings;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

	private final WeakReference listenerRef;

	public MessageHandler(MessageListener listener) {
		this.listenerRef = new WeakReference(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		MessageListener listener = (MessageListener) this.listenerRef
				.get();
		if (listener != null) {
			listener.dispatchMessage(msg);
		}
	}
}
