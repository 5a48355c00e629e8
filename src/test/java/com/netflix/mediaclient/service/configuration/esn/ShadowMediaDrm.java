/*
 * Stands in for the device's DRM (android.media.MediaDrm, which Robolectric does not provide) in
 * tests: a device that supports the one scheme the SDK asks for and reports a device id of its
 * own, drawn once per test run.
 */
package com.netflix.mediaclient.service.configuration.esn;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.e.a.DrmPlugin;

import java.security.SecureRandom;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    private static final byte[] DEVICE_ID = new byte[32];

    static {
        new SecureRandom().nextBytes(DEVICE_ID);
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(UUID uuid) throws UnsupportedSchemeException {
        if (!DrmPlugin.SCHEME_UUID.equals(uuid)) {
            throw new UnsupportedSchemeException("Unsupported scheme " + uuid);
        }
    }

    @Implementation
    protected byte[] getPropertyByteArray(String name) {
        if (!MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(name)) {
            throw new IllegalArgumentException("Unknown property " + name);
        }
        return DEVICE_ID.clone();
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void release() {
    }

    @Implementation
    protected void finalize() {
    }
}
