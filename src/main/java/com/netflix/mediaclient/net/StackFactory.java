/*
 * Contract for network plumbing on the volley types imported here: a raw HttpURLConnection, a logI
 * queue built from a valueOf, a logVx, a pool size and a stack name, and a connection for a URL
 * with extra headers and a tag. DefaultStackFactory implements it.
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.logI;
import com.netflix.android.volley.logVx;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public interface StackFactory {
    HttpURLConnection openConnection(URL url) throws IOException;

    /**
     * Implementations may size the pool themselves and ignore
     * pegasusConfigSnapshotDefaultPoolSize.
     */
    logI newRequestQueue(com.netflix.android.volley.valueOf build, logVx basicNetwork, int pegasusConfigSnapshotDefaultPoolSize, String stack);

    com.netflix.msl.client.e.MslConnection createConnection(String url, Map<String, String> additionalHeaders, Object tag) throws IOException;
}
