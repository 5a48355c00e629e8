package com.netflix.mediaclient.util;

/**
 * The device category sent to the server: what the form-factor check decides, or a forced one.
 */
public enum DeviceCategory {
    TABLET("tablet"),
    PHONE("phone"),
    SMART_DISPLAY("smart_display");

    private final String value;

    DeviceCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The category with this value (case ignored), or null. */
    public static DeviceCategory fromValue(String value) {
        for (DeviceCategory policy : values()) {
            if (policy.value.equalsIgnoreCase(value)) {
                return policy;
            }
        }
        return null;
    }
}
