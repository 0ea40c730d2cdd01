/*
 * Splits a typed number into up to three lookup keys for the contact search.
 */
package com.skt.tmode.callutil;

import android.text.TextUtils;

public class KeywordSplitter {
  /**
   * Turns the typed number into the keys that ContactSearcher looks up, in its order: a speed
   * dial key for a number of one or two digits, the keypad keys for the initial-consonant match of
   * names, and the number itself. Returns null for a null or empty number.
   */
  public static KeywordItem[] toKeywordItems(String number) {
    if (number == null || number.length() == 0) {
      return null;
    }
    // The array always has three slots, and slot 0 stays null unless the speed dial case holds, so
    // callers must skip null entries.
    KeywordItem[] items = new KeywordItem[3];
    if (number.length() <= 2 && TextUtils.isDigitsOnly(number)) {
      items[0] = new KeywordItem(number, "keyword_type_speed");
    }
    // Every character except digits, * and # is dropped. For "12-3" this key is "123", while the
    // number key keeps "12-3".
    items[1] = new KeywordItem(number.replaceAll("[^0-9*#]", ""), "keyword_type_hangul");
    items[2] = new KeywordItem(number, "keyword_type_number");
    return items;
  }
}
