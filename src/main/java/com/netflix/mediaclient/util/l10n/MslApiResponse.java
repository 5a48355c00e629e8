package com.netflix.mediaclient.util.l10n;

import java.util.List;
import java.util.Map;

/**
 * The answer to an app request sent through MSL: the payload and the HTTP response headers.
 */
public final class MslApiResponse extends com.netflix.mediaclient.util.MslResponse {
    public final byte[] data;
    public final Map<String, List<String>> headers;

    public MslApiResponse(final byte[] data, final Map<String, List<String>> headers) {
        super(data, headers);
        this.data = data;
        this.headers = headers;
    }
}
