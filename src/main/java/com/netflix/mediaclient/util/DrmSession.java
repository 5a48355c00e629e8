package com.netflix.mediaclient.util;

/**
 * A DRM crypto session as the MSL crypto adapters hand it on.
 */
public interface DrmSession {
}
