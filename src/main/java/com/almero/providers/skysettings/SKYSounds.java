/*
 * Writes name/value settings to a content provider: putInt turns the number into its decimal
 * string for putString, which updates the row whose name column matches.
 */
package com.almero.providers.skysettings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.SQLException;
import android.net.Uri;

public class SKYSounds {
	public static int SKYVIB_DEGREE_SIZE = 8;
	public static int SKYVIB_DEGREE[] = new int[] { 0, 1, 3, 5, 7, 9, 11, 13 };

	public static final Uri CONTENT_URI = Uri
			.parse("content://skysounds_set/skysounds");
	
	public static boolean putInt(ContentResolver cr, String name, int value) {
		return putString(cr, name, Integer.toString(value));
	}
	
	public synchronized static boolean
    putString(ContentResolver resolver, String name, String value) {
		boolean result = false;
		String where = "name= ?";
		try {
			ContentValues values = new ContentValues();
			values.put("name", name);
			values.put("value", value);
			// The updated-row count is ignored, so true only means no SQLException was thrown,
			// even when no row matched the name.
			resolver.update(CONTENT_URI, values, where, new String[] { name });
			result = true;
		} catch (SQLException e) {
			// a failed update is reported through the return value
		}
		
		return result;
	}
}
