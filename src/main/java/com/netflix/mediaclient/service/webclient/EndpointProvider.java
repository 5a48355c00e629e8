package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.util.LinkedMultiValueMap;
import com.netflix.mediaclient.util.MultiValueMap;
import com.netflix.mediaclient.util.DeviceUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The endpoint provider: each URL the SDK requests is the base URL plus a path, the API path
 * (DeviceUtils.getApiPath()) when none is given. The base URL (scheme, host and port) is a
 * setting, the system property nfgsdk.baseUrl, read on every call.
 */
public final class EndpointProvider {
    public static final String BASE_URL = "nfgsdk.baseUrl";

    /** The URL of the path as text; a null path gives the API's. */
    public String getUrlString(String path) {
        String base = System.getProperty(BASE_URL);
        if (base == null) {
            throw new IllegalStateException("The base URL setting " + BASE_URL + " is not set");
        }
        return base + (path == null ? DeviceUtils.getApiPath() : path);
    }

    public String NetworkError(String path) {
        return getUrlString(path);
    }

    public URL getUrl(String path) {
        try {
            return new URL(getUrlString(path));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public URL values(String path) {
        return getUrl(path);
    }

    /** The parameters every request carries, a fresh multimap: none are added at this level. */
    public MultiValueMap<String, String> getRequestParams() {
        return new LinkedMultiValueMap<String, String>();
    }

    /** The same under the names the MSL request bases call: URL, URL text, parameters (none for any credentials). */
    public URL Cache(String path) { return getUrl(path); }
    public String BuildConfig(String path) { return getUrlString(path); }
    public MultiValueMap<String, String> BuildConfig() { return getRequestParams(); }
    public MultiValueMap<String, String> AuthFailureError(Object credentials) { return getRequestParams(); }
}
