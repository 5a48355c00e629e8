/*
 * Captures device properties from android.os.Build at construction, together with the caller's
 * name and extra text. Each Build string is copied only when non-null, so a missing one keeps its
 * empty-string default. Manufacturer and model are also trimmed, while device, board and display
 * are kept unchanged. The name also fills key.
 */
package com.netflix.mediaclient.service.configuration;

import android.os.Build;

public final class DeviceInfo {
  int sdkVersion;
  String name;
  String platform = "";
  String manufacturer = "";
  String model = "";
  String extra = "";
  String device = "";
  String board = "";
  String display = "";
  int timeoutMs;
  /** Key passed in by the caller */
  String key;
  /** NGP version */
  int ngpVersion;

  public DeviceInfo(int initialDelayMs, String deviceName, String deviceExtra) {
    this.platform = "ngp";
    if (Build.MANUFACTURER != null) {
      this.manufacturer = Build.MANUFACTURER.trim();
    }
    if (Build.MODEL != null) {
      this.model = Build.MODEL.trim();
    }
    this.extra = deviceExtra;
    this.sdkVersion = Build.VERSION.SDK_INT;
    this.timeoutMs = 35000;
    this.name = deviceName;
    this.key = deviceName;
    this.ngpVersion = 35000;
    if (Build.DEVICE != null) {
      this.device = Build.DEVICE;
    }
    if (Build.BOARD != null) {
      this.board = Build.BOARD;
    }
    if (Build.DISPLAY != null) {
      this.display = Build.DISPLAY;
    }
  }
}
