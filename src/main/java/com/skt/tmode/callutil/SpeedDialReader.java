/*
 * Reads speed dial rows from a contacts provider and joins each row with its phone data row to
 * fill in a name and label. loadSpeedDials builds the full entry list, findSpeedDial searches that
 * list for one numeric key, and loadValidSpeedDials filters it to keys 1 to 9. Every lookup
 * queries the provider afresh; nothing is cached between calls.
 */
package com.skt.tmode.callutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.almero.provider.skycontacts.SkyContacts.SpeedDial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpeedDialReader {
  public static SpeedDialEntry findSpeedDial(Context context, String dialKey) {
    List speedDials = SpeedDialReader.loadSpeedDials(context);
    if (speedDials != null) {
      // A key that does not parse as an integer stays -1, and only keys above zero are searched,
      // so a non-numeric, zero or negative key returns null.
      int key = -1;
      try {
        key = Integer.parseInt(dialKey);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      
      if (key > 0) {
        Iterator iter = speedDials.iterator();
        while (iter.hasNext()) {
          SpeedDialEntry entry = (SpeedDialEntry) iter.next();
          // The first entry in provider order with an equal key wins; later duplicates are never
          // seen.
          if (key == entry.speedDialValue) {
            return entry;
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Returns null if the speed dial query yields no cursor or fails before the list exists; a
   * failure mid-loop returns the entries read so far.
   */
  public static List loadSpeedDials(Context context) {
    Cursor speedDialCursor = null;
    List list = null;
    
    Uri uri = SpeedDial.CONTENT_URI; 
    String[] projection = new String[] { 
      "value", 
      "number",
      "rawcontact_id",
      "data_id"
    };
    
    try {
      speedDialCursor = context.getContentResolver().query(uri, projection, null, null, null);
      
      if (speedDialCursor == null) {
        return null;
      }
      
      list = new ArrayList();
      boolean found = speedDialCursor.moveToFirst();
      
      while (found) {
        int sdialValue = speedDialCursor.getInt(speedDialCursor.getColumnIndex("value"));
        final String sdialNumber = speedDialCursor.getString(speedDialCursor.getColumnIndex("number"));
        final long rawcontact_id = speedDialCursor.getLong(speedDialCursor.getColumnIndex("rawcontact_id")); 
        final long data_id = speedDialCursor.getLong(speedDialCursor.getColumnIndex("data_id"));
        
        final Uri other_uri = Phone.CONTENT_URI; 
        String[] other_projection = new String[] {
          Phone._ID,
          Phone.DISPLAY_NAME,
          Phone.LABEL,
          Phone.NUMBER
        };
        
        Cursor otherCursor = null;
        String otherNumber = null;
        String sdValueName = null;
        try {
          // Selects the single phone data row whose id is the speed dial's data_id and whose raw
          // contact matches, giving the display name and label for this entry.
          final String selection = Phone._ID + " = '" + data_id + "'\n" +
                                   "AND " + Phone.RAW_CONTACT_ID + " = " + rawcontact_id;
          otherCursor = context.getContentResolver().query(other_uri, other_projection, selection, null, null);
          if (otherCursor != null) {
            boolean otherFound = otherCursor.moveToFirst();
            
            if (otherFound) {
              otherNumber = otherCursor.getString(otherCursor.getColumnIndex(Phone.DISPLAY_NAME));
              sdValueName = otherCursor.getString(otherCursor.getColumnIndex(Phone.LABEL));
            }
            otherCursor.close();
          }
        } catch (Exception e) {
          if (otherCursor != null) {
            otherCursor.close();
          }
          e.printStackTrace();
        }
        
        // The entry is added even when the lookup found nothing or failed, in which case its name
        // and label are null while its number and key still come from the speed dial row.
        list.add(new SpeedDialEntry(otherNumber, sdialNumber, sdValueName, sdialValue));
        found = speedDialCursor.moveToNext();
      }
      speedDialCursor.close();
    } catch (Exception e) {
      if (speedDialCursor != null) {
        speedDialCursor.close();
      }
      e.printStackTrace();
    }
    
    return list;
  }
  
  public static List loadValidSpeedDials(Context context) {
    int index = 0;
    List speedDials = SpeedDialReader.loadSpeedDials(context);
    if (speedDials != null) {
      // keeps only entries whose speed dial key is 1-9, for at most 200 passes
      for (int pass = 0; pass < 200 && index < speedDials.size(); pass++) {
        // The index advances only when an entry is kept, because a removal shifts the next entry
        // into the same slot; keys [3, 0, 12, 5] become [3, 5] after four passes, and entries past
        // the 200th pass stay unchecked.
        SpeedDialEntry entry = (SpeedDialEntry) speedDials.get(index);
        if (entry != null && entry.speedDialValue > 0 && entry.speedDialValue <= 9) {
          index++;
        } else {
          speedDials.remove(index);
        }
      }
    }
    return speedDials;
  }
}
