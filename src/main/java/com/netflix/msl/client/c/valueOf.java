/*
 * Declares one scheme's DRM crypto adapter. Three byte-array operations and a boolean check each
 * take a DrmSession, KeyId parameters and input bytes. Two overloads produce a DrmSession, one
 * from a ServerError source with bytes and one from KeyId parameters.
 */
package com.netflix.msl.client.c;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.DrmSession;

/**
 * A DRM-backed crypto adapter of one scheme: sessions, encryption, decryption, signatures.
 */
public interface valueOf {
    /** @return the scheme's name. */
    String values_4();

    byte[] values(DrmSession session, com.netflix.mediaclient.util.KeyId params, byte[] data);

    boolean values(DrmSession session, com.netflix.mediaclient.util.KeyId params, byte[] data, byte[] signature);

    byte[] valueOf(DrmSession session, com.netflix.mediaclient.util.KeyId params, byte[] data, byte[] other);

    byte[] JSONException(DrmSession session, com.netflix.mediaclient.util.KeyId params, byte[] data, byte[] other);

    DrmSession values(com.netflix.msl.e.ServerError source, byte[] data);

    /**
     * May throw the Android MediaDrm exceptions for a busy resource or an unprovisioned device.
     */
    DrmSession valueOf(com.netflix.mediaclient.util.KeyId params) throws ResourceBusyException, NotProvisionedException;

    void valueOf(DrmSession session);
}
