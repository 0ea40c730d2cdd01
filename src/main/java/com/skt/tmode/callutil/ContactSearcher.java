/*
 * Looks up contacts for an array of keyword items and gathers every match into one SearchResult.
 * Each item is routed by its type string: speed-dial keys go through SpeedDialReader, hangul keys
 * run a provider-side match function over display names, and number keys use the phone filter URI.
 * The result's canAddMore is checked before each item, and searchToList unwraps the finished
 * result into its item list.
 */
package com.skt.tmode.callutil;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.List;

public class ContactSearcher extends ContextWrapper {

  /**
   * Appended as a SQL LIMIT to the sort order of each contacts query, so one keyword item adds at
   * most 100 rows.
   */
  private final int resultLimit = 100;
  public ContactSearcher(Context base) {
    super(base);
  }
  
  /**
   * Returns a ContactInfo built from the matching entry's name and number, with zero id and type
   * and no keyword, or null when no speed dial entry matches the key.
   */
  public ContactInfo findBySpeedDial(String keyword) {
    ContactInfo cInfo = null;
    SpeedDialEntry sdEntry = SpeedDialReader.findSpeedDial(this, keyword);
    if (sdEntry != null) {
      cInfo = new ContactInfo(0, sdEntry.name, sdEntry.number, 0, null);
    }
    return cInfo;
  }
  
  /**
   * Gives null both for a null or empty key array and for a search that matched nothing, because
   * the result's list is created only on the first add.
   */
  public List searchToList(KeywordItem[] contactKeys) {
    List list = null;
    SearchResult result = searchResults(contactKeys);
    if (result != null) {
      list = result.getItems();
    }
    return list;
  }
  
  public SearchResult searchResults(KeywordItem[] contactKeys) {
    SearchResult result = null;
    // A null or empty array returns null rather than an empty SearchResult.
    if (contactKeys != null && contactKeys.length > 0) {
      result = new SearchResult();
      ContentResolver resolver = getContentResolver();
      for (KeywordItem contactKey: contactKeys) {
        // The cap is checked once per keyword item, not per row, so the rows of a single item are
        // all added even past the limit.
        if (!result.canAddMore()) {
          return result;
        }
        
        if (contactKey == null) {
          continue;
        }
        
        // Items with a null or empty keyword are skipped, and so are items whose type matches none
        // of the three branches below.
        if (contactKey.keyword == null || contactKey.keyword.length() <= 0) {
          continue;
        }
        
        if (contactKey.type.equals("keyword_type_speed")) {
          ContactInfo info = findBySpeedDial(contactKey.keyword);
          if (info != null) {
            result.addItem(info);
          }
        } else if (contactKey.type.equals("keyword_type_hangul")) {
          
          String[ ] keypadTypes = {
              "SKY_KEYPAD",
              "CHEONJIIN_KEYPAD",
              "NARA_KEYPAD"
          };

          // Only the first keypad type name is passed to the match function, and the selection
          // also drops rows whose data1 column is null.
          Uri uri = Phone.CONTENT_URI;
          String[] projection = new String[] {
              android.provider.Settings.System._ID,
              Phone.DISPLAY_NAME,
              Phone.NUMBER,
              Phone.TYPE
          };
          // the keyword is placed in a SQL string literal, so its quotes are doubled
          String funcSql = "KOREAN_DIALNUM_CONSONANT_MATCH( display_name, '" + contactKey.keyword.replace("'", "''") + "', '" + keypadTypes[0] + "')\n" +
                           "AND data1 IS NOT NULL";
          Cursor cursor = null;
          try {
            String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC LIMIT " + resultLimit;
            cursor = resolver.query(uri, projection, funcSql, null, sortOrder);
            
            if (cursor != null) {
              boolean found = cursor.moveToFirst();
              
              while (found) {
                result.addMatch(
                    cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID)), 
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)),
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                    cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)),
                    contactKey.keyword);
                found = cursor.moveToNext();
              }
              
              cursor.close();
            }
          } catch (Exception e) {
            // A failed query or row read is printed and swallowed, so the remaining keyword items
            // are still searched; the cursor is closed on both the normal and the failing path.
            if (cursor != null) {
              cursor.close();
            }
            e.printStackTrace();
          }
          
        } else if (contactKey.type.equals("keyword_type_number")) {
          // The keyword is URI-encoded into the path of the phone filter URI, so the provider does
          // the number matching and the query needs no selection.
          Uri uri = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(contactKey.keyword));
          
          String[] projection = new String[] {
              ContactsContract.Contacts._ID,
              Phone.DISPLAY_NAME,
              Phone.NUMBER,
              Phone.TYPE
          };
          
          Cursor cursor = null;
          try {
            String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC LIMIT " + resultLimit;
            cursor = resolver.query(uri, projection, null, null, sortOrder);
            
            if (cursor != null) {
              boolean found = cursor.moveToFirst();
              
              while (found) {
                result.addMatch(
                    cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID)), 
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)),
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                    cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)),
                    contactKey.keyword);
                found = cursor.moveToNext();
              }
              
              cursor.close();
            }
          } catch (Exception e) {
            if (cursor != null) {
              cursor.close();
            }
            e.printStackTrace();
          }
        }
      }
    }
    return result;
  }
}
