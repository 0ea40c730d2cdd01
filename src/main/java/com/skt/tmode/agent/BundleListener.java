package com.skt.tmode.agent;

import android.os.Bundle;

/**
 * Receives each broadcast that EntryUXService listens for, as a Bundle holding its "action" and
 * its extras.
 */
public interface BundleListener {
    void deliver(Bundle bundle);
}
