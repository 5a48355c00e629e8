package com.netflix.mediaclient.service.configuration.a;

/**
 * The DRM scheme that the device's ESN provider and the MSL crypto adapters are made for.
 */
public enum NoConnectionError {
    WIDEVINE_L3;

    /** The scheme of this name, or null when there is none. */
    public static NoConnectionError values(String name) {
        for (NoConnectionError scheme : values()) {
            if (scheme.name().equals(name)) {
                return scheme;
            }
        }
        return null;
    }
}
