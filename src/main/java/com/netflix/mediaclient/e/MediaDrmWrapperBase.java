package com.netflix.mediaclient.e;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.e.a.DrmPluginExt;

import java.util.UUID;

/**
 * Adds no behaviour; it only joins MediaDrmWrapper with the DrmPluginExt type.
 */
public class MediaDrmWrapperBase extends MediaDrmWrapper implements DrmPluginExt {
    MediaDrmWrapperBase(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
