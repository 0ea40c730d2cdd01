/*
 * Holds one phone row found by a search, with its public fields set once by the constructor.
 */
package com.skt.tmode.callutil;

/**
 * One matching phone row; keyword is the typed keys that found it.
 */
public class ContactInfo {
  public long id;
  public String name;
  public String number;
  public int type;
  public String keyword;

  public ContactInfo(long id, String name, String number, int type, String keyword) {
    this.id = id;
    this.name = name;
    this.number = number;
    this.type = type;
    this.keyword = keyword;
  }
}
