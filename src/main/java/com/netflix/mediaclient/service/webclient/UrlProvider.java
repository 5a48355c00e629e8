/*
 * Declares URL lookup by model string, plus default and secure variants.
 */
package com.netflix.mediaclient.service.webclient;

import java.net.URL;

public interface UrlProvider {
    public URL getUrl(String model);
    public URL getDefaultUrl();
    public URL getSecureUrl(String model);

}
