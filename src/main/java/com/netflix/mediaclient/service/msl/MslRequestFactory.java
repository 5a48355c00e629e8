/*
 * Answers the MSL client's endpoint and transport questions. It resolves URLs through the
 * configuration agent's endpoint provider, checks connectivity on the agent's context, opens
 * connections through the network stack factory, and returns two fixed path strings. It keeps no
 * state beyond the two references passed to the constructor, so every answer is computed at call
 * time.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.msl.client.c.Request;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

final class MslRequestFactory implements Request
{
    private final ConfigurationAgent configAgent;
    private final com.netflix.mediaclient.net.StackFactory networkConfig;
    
    MslRequestFactory(final ConfigurationAgent configAgent, final com.netflix.mediaclient.net.StackFactory networkConfig) {
        this.configAgent = configAgent;
        this.networkConfig = networkConfig;
    }
    
    @Override
    public final URL JSONException() {
        // The base URL always comes from the fixed path /msl, while AuthFailureError(String)
        // resolves a caller-given value.
        return this.configAgent.getEndpointProvider().getUrl("/msl");
    }
    
    @Override
    public final URL AuthFailureError(final String s) {
        return this.configAgent.getEndpointProvider().values(s);
    }
    
    @Override
    public final String valueOf(final String s) {
        return this.configAgent.getEndpointProvider().NetworkError(s);
    }
    
    @Override
    public final boolean AuthFailureError() {
        // Checked on every call and never cached, so the answer follows the current network state.
        return com.netflix.mediaclient.util.ConnectivityUtils.isConnectedOrConnecting(this.configAgent.getContext().getContext());
    }
    
    @Override
    public final com.netflix.msl.client.e.MslConnection values(final String s, final Map<String, String> map, final Object o, final List<Object> list) throws IOException {
        final com.netflix.android.volley.Request.valueOf priority = com.netflix.android.volley.Request.valueOf.NORMAL;
        return this.networkConfig.createConnection(s, map, o);
    }
    
    @Override
    public final String NetworkError() {
        // Both path strings are constants returned unchanged on every call.
        return "/ichnaea/cl2";
    }
    
    @Override
    public final String values() {
        return "/android/7.64/api";
    }
}
