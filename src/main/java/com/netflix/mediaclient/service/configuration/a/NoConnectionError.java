package com.netflix.mediaclient.service.configuration.a;

/**
 * The DRM security levels a device identity is made under.
 */
public enum NoConnectionError {
    WIDEVINE_L3;

    /** The level of that name, or null for an unknown name. */
    public static NoConnectionError values(String name) {
        for (NoConnectionError level : values()) {
            if (level.name().equals(name)) {
                return level;
            }
        }
        return null;
    }
}
