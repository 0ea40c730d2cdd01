package com.skt.tmode.callutil;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
  public static Context appContext = null;
  public static String manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
  public static String model = android.os.Build.MODEL.toUpperCase();
  public static int manufacturerIndex = ManufacturerList.indexOfManufacturer(android.os.Build.MANUFACTURER);
  /**
   * Stays 0 until initialize runs, so isDevice matches nothing but 0 before then.
   */
  public static int deviceCode = 0x0;
  
  public static int getDeviceCode() {
    return DeviceInfo.deviceCode;
  }
  
  public static void initialize(Context context) {
    appContext = context;
    manufacturer = android.os.Build.MANUFACTURER.toUpperCase();
    model = android.os.Build.MODEL.toUpperCase();
    manufacturerIndex = ManufacturerList.indexOfManufacturer(android.os.Build.MANUFACTURER);
    // The manufacturer index goes in the top byte and the model's digits, read as hex, go below
    // it. Index 3 with model digits 850 gives 0x03000850. A model with no digits, or too many to
    // read, keeps only the manufacturer index.
    try {
      deviceCode = manufacturerIndex << 24 | Integer.parseInt(android.os.Build.MODEL.replaceAll("\\D+", "").trim(), 16);
    } catch (NumberFormatException e) {
      deviceCode = manufacturerIndex << 24;
    }
  }
  
  /**
   * 기기가 직접 판단하기 위한 함수. 
   */
  public static boolean isDevice(int deviceName) {
    if (deviceCode == deviceName) {
      return true;
    }
    return false;
  }
}
