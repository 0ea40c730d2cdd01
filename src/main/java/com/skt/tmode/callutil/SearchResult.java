/*
 * Collects ContactInfo matches in a list that is created lazily on the first add, so getItems
 * returns null until something has been added.
 */
package com.skt.tmode.callutil;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
  public List items;
  public int limit = 0;
  
  public boolean canAddMore() {
    // A limit of 0 leaves the count uncapped; above zero, more may be added only while the list
    // holds fewer than limit items, and addItem itself does not check this.
    if (items == null || items.size() < limit || limit == 0) {
      return true;
    } else {
      return false;
    }
  }
  
  public boolean addMatch(long id, String name, String number, int type, String keyword) {
    return addItem(new ContactInfo(id, name, number, type, keyword));
  }
  
  public boolean addItem(ContactInfo item) {
    if (items == null) {
      items = new ArrayList();
    }
    
    items.add(item);
    return true;
  }
  
  public List getItems() {
    if (items != null) {
      return items;
    }
    return null;
  }
}
