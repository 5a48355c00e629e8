package com.netflix.mediaclient.util.l10n;

import java.util.List;
import java.util.Map;

/**
 * The answer to an app request sent through MSL: the payload and the HTTP response headers.
 */
public final class valueOf extends com.netflix.mediaclient.util.values {
    public final byte[] data;
    public final Map<String, List<String>> headers;

    public valueOf(final byte[] data, final Map<String, List<String>> headers) {
        super(data, headers);
        this.data = data;
        this.headers = headers;
    }
}
