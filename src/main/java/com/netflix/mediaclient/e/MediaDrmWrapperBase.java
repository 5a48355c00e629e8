package com.netflix.mediaclient.e;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.e.a.NetworkError;

import java.util.UUID;

/**
 * Adds no behaviour; it only joins MediaDrmWrapper with the NetworkError type.
 */
public class MediaDrmWrapperBase extends MediaDrmWrapper implements NetworkError {
    MediaDrmWrapperBase(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
