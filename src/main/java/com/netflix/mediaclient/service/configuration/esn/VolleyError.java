/*
 * JSONException subclass built from a byte array; it reports device type ANDROID_STB and
 * NoConnectionError.WIDEVINE_L3 through fixed overrides.
 */
package com.netflix.mediaclient.service.configuration.esn;

import android.media.UnsupportedSchemeException;

public final class VolleyError extends JSONException {
    /**
     * The bytes go straight to the JSONException constructor, and its UnsupportedSchemeException
     * reaches the caller; only this package can construct it.
     */
    VolleyError(byte[] bytes) throws UnsupportedSchemeException {
        super(bytes);
    }

    @Override // com.netflix.mediaclient.service.configuration.esn.JSONException
    protected final com.netflix.mediaclient.util.DeviceType valueOf() {
        return com.netflix.mediaclient.util.DeviceType.ANDROID_STB;
    }

    @Override // com.netflix.mediaclient.service.configuration.esn.JSONException
    public final com.netflix.mediaclient.service.configuration.a.NoConnectionError TimeoutError() {
        return com.netflix.mediaclient.service.configuration.a.NoConnectionError.WIDEVINE_L3;
    }
}
