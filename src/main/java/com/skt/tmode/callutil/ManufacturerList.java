/*
 * Maps a manufacturer string to its position in a fixed table by exact, case-sensitive match,
 * giving -1 when the string is absent.
 */
package com.skt.tmode.callutil;

import java.util.ArrayList;
import java.util.Arrays;

public class ManufacturerList {
  public static final String[] KNOWN_MANUFACTURERS = {
        "UNKNOWEN",
        "samsung",
        "LGE",
        "ALMERO",
        "HTC",
        "NOKIA",
        "SONY",
        "MOTOROLA"
  };
  
  public static int indexOfManufacturer(String manufacturer) {
    return new ArrayList(Arrays.asList(KNOWN_MANUFACTURERS)).indexOf(manufacturer);
  }
}
