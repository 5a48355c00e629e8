package com.netflix.mediaclient.util;

/**
 * The device category sent to the server: what the form-factor check decides, or a forced one.
 */
public enum DefaultRetryPolicy {
    TABLET("tablet"),
    PHONE("phone"),
    SMART_DISPLAY("smart_display");

    private final String value;

    DefaultRetryPolicy(String value) {
        this.value = value;
    }

    public String BuildConfig() {
        return value;
    }

    /** The category with this value (case ignored), or null. */
    public static DefaultRetryPolicy Cache$Entry(String value) {
        for (DefaultRetryPolicy policy : values()) {
            if (policy.value.equalsIgnoreCase(value)) {
                return policy;
            }
        }
        return null;
    }
}
