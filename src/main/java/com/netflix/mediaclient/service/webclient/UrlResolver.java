/*
 * Declares URL lookup by origin string and two base-URL accessors.
 */
package com.netflix.mediaclient.service.webclient;

import java.net.URL;

public interface UrlResolver {
    public URL getUrl(String origin);
    public URL getBaseUrl();
    public URL getBaseUrl(String model);

}
