package com.netflix.mediaclient.service.configuration.a;

import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;

/**
 * The parsed answer to the masterConfig request: its "ngpConfig" object, unset when the answer has
 * none.
 */
public final class Request {
    private static final java.util.Map<NoConnectionError, values> CRYPTO = new java.util.EnumMap<>(NoConnectionError.class);

    public NgpConfigData AuthFailureError;

    /** @return the DRM crypto of the scheme. */
    public static synchronized values JSONException(NoConnectionError scheme) {
        values crypto = CRYPTO.get(scheme);
        if (crypto == null) {
            crypto = new values(scheme);
            CRYPTO.put(scheme, crypto);
        }
        return crypto;
    }

    /** @return the DRM crypto of the default scheme. */
    public static values AuthFailureError() {
        return JSONException(NoConnectionError.WIDEVINE_L3);
    }
}
