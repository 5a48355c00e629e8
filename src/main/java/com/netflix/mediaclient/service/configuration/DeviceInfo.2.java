package com.netflix.mediaclient.service.configuration;

import android.os.Build;

public final class DeviceInfo {
    /** Device model name, if we don't have one yet, use empty string */
    String model;

    /** Extra device data, as passed in by the caller */
    String extra;

    /** Platform */
    String platform;

    /** Device manufacturer, if we don't have one yet, use empty string */
    String manufacturer;

    /** Key passed in by the caller */
    String key;

    /** Device name (Build.DEVICE), if we don't have one yet, use empty string */
    String device;

    /** Device board, if we don't have one yet, use empty string */
    String board;

    /** Build display id, if we don't have one yet, use empty string */
    String display;

    /** Android SDK level */
    int sdkVersion;

    /** NGP version */
    int ngpVersion;

    /**
     * Build fields that are null fall back to "".
     */
    public DeviceInfo(int ngpVersion, String key, String extraData) {
        platform = "ngp";
        manufacturer = "";
        model = "";
        extra = "";

        // Manufacturer and model are trimmed, while device, board and display are stored as
        // reported.
        if (Build.MANUFACTURER != null) {
            manufacturer = Build.MANUFACTURER.trim();
        }
        if (Build.MODEL != null) {
            model = Build.MODEL.trim();
        }
        // Replaces the "" default, so extra is null whenever extraData is null.
        extra = extraData;
        sdkVersion = Build.VERSION.SDK_INT;
        // Fixed value; the ngpVersion argument is not used.
        this.ngpVersion = 35000;
        this.key = key;

        device = "";
        board = "";
        display = "";
        if (Build.DEVICE != null)
            device = Build.DEVICE;

        if (Build.BOARD != null)
            board = Build.BOARD;

        if (Build.DISPLAY != null) {
            display = Build.DISPLAY;
        }
    }
}
