/*
 * Serves the e-package AuthFailureError interface in the same way MslRequestFactory serves its
 * own. URLs come from the configuration agent's CacheDispatcher$1() object, connectivity from the
 * client context, and connections from an HttpStack. Nothing is cached: each method asks its
 * source again on every call.
 */
package com.netflix.mediaclient.service.msl;

import com.android.volley.Request;
import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class MslUrlProvider implements com.netflix.msl.client.e.AuthFailureError
{
    private final ConfigurationAgent configAgent;
    private final com.netflix.mediaclient.net.HttpStack networkConfig;
    
    MslUrlProvider(final ConfigurationAgent configAgent, final com.netflix.mediaclient.net.HttpStack networkConfig) {
        this.configAgent = configAgent;
        this.networkConfig = networkConfig;
    }
    
    public final URL CacheDispatcher() {
        // Uses the fixed path /msl; AuthFailureError(String) and Cache(String) pass a caller-given
        // value through instead.
        return this.configAgent.CacheDispatcher$1().Cache("/msl");
    }
    
    public final URL AuthFailureError(final String s) {
        return this.configAgent.CacheDispatcher$1().Cache$Entry(s);
    }
    
    public final String Cache(final String s) {
        return this.configAgent.CacheDispatcher$1().AuthFailureError(s);
    }
    
    public final boolean Cache() {
        // Connectivity is read fresh each time, so the result can change between calls.
        return com.netflix.mediaclient.util.ConnectivityUtils.isConnectedOrConnecting(this.configAgent.getClientContext().CacheDispatcher());
    }
    
    public final com.netflix.msl.client.e.MslConnection BuildConfig(final String s, final Map<String, String> map, final Object o, final List<Object> list) throws IOException {
        final Request.Priority priority = Request.Priority.NORMAL;
        return this.networkConfig.newConnection(s, map, o);
    }
    
    /**
     * Constant strings, identical to the ones MslRequestFactory returns.
     */
    public final String BuildConfig() {
        return "/ichnaea/cl2";
    }
    
    public final String Cache$Entry() {
        return "/android/7.64/api";
    }
}
