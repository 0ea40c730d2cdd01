/*
 * Pairs a search key with its lookup type, as KeywordSplitter builds them.
 */
package com.skt.tmode.callutil;

/**
 * A search key and how it is looked up: keyword_type_speed, keyword_type_hangul or
 * keyword_type_number.
 */
public class KeywordItem {
  public String keyword;
  public String type;

  public KeywordItem(String keyword, String type) {
    this.keyword = keyword;
    this.type = type;
  }
}
