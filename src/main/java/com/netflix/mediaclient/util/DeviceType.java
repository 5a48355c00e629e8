package com.netflix.mediaclient.util;

/**
 * The device category under which the device's ESN provider is made (one provider class each).
 */
public enum DeviceType {
    PHONE,
    TABLET,
    CHROME_OS,
    ANDROID_STB,
    SMART_DISPLAY
}
