package com.netflix.msl.client.c;

import android.media.NotProvisionedException;
import android.media.ResourceBusyException;

import com.netflix.mediaclient.util.getLogTag;

/**
 * A DRM-backed crypto adapter of one scheme: sessions, encryption, decryption, signatures.
 */
public interface valueOf {
    /** @return the scheme's name. */
    String values_4();

    byte[] values(getLogTag session, com.netflix.mediaclient.util.ServerError params, byte[] data);

    boolean values(getLogTag session, com.netflix.mediaclient.util.ServerError params, byte[] data, byte[] signature);

    byte[] valueOf(getLogTag session, com.netflix.mediaclient.util.ServerError params, byte[] data, byte[] other);

    byte[] JSONException(getLogTag session, com.netflix.mediaclient.util.ServerError params, byte[] data, byte[] other);

    getLogTag values(com.netflix.msl.e.ServerError source, byte[] data);

    getLogTag valueOf(com.netflix.mediaclient.util.ServerError params) throws ResourceBusyException, NotProvisionedException;

    void valueOf(getLogTag session);
}
