/*
 * Wrapper variant that frees the MediaDrm with close() instead of release() and reports the
 * platform's maximum security level instead of the base class's fixed -1.
 */
package com.netflix.mediaclient.e;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.e.a.DrmSession;

import java.util.UUID;

public final class MediaDrmWrapperV2 extends MediaDrmWrapperV1 implements DrmSession {
    public MediaDrmWrapperV2(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    public final void release() {
        this.mediaDrm.close();
    }

    public final int getSecurityLevel() {
        return MediaDrm.getMaxSecurityLevel();
    }
}
