/*
 * Declares constant content URIs under one provider authority: the root URI, and in the nested
 * class three URIs on sub-paths of it, each parsed once when its class loads.
 */
package com.almero.provider.skycontacts;

import android.net.Uri;

public interface SkyContacts {
    static final Uri CONTENT_URI = Uri.parse("content://skycontacts");

    static final public class SpeedDial {
        public static final Uri CONTENT_URI = Uri.parse("content://skycontacts/speeddial");
        public static final Uri VALUE_URI = Uri.parse("content://skycontacts/speeddialvalue");
        public static final Uri RAW_CONTACT_URI = Uri.parse("content://skycontacts/speeddialrawcontact");
    }
}
