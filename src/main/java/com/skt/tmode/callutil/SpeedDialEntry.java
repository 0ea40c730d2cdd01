/*
 * Holds one speed dial in public fields that the constructor sets once.
 */
package com.skt.tmode.callutil;

/**
 * One speed dial: the contact's name, the number, the number's label and the dial key. The key is
 * read as speedDialValue, slot and position, so all three hold it.
 */
public class SpeedDialEntry {
  public String name;
  public String number;
  public String label;
  public int speedDialValue;
  public int slot;
  public int position;

  /**
   * Example: key 3 sets speedDialValue, slot and position all to 3. A later write to one field
   * does not change the other two.
   */
  public SpeedDialEntry(String name, String number, String label, int value) {
    this.name = name;
    this.number = number;
    this.label = label;
    this.speedDialValue = value;
    this.slot = value;
    this.position = value;
  }
}
