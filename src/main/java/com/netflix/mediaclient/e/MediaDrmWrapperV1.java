/*
 * Adds only a public constructor over MediaDrmWrapperBase, whose constructor is package-private,
 * so code outside the package can create it.
 */
package com.netflix.mediaclient.e;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

public class MediaDrmWrapperV1 extends MediaDrmWrapperBase {
    public MediaDrmWrapperV1(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }
}
