package com.netflix.mediaclient.util;

/**
 * The device categories a device identity is made for.
 */
public enum NoConnectionError {
    PHONE,
    TABLET,
    ANDROID_STB,
    SMART_DISPLAY,
    CHROME_OS
}
