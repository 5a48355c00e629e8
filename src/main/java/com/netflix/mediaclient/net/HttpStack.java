/*
 * Abstracts the network plumbing: a Volley RequestQueue, a connection object for a URL with extra
 * headers and a tag, and a raw HttpURLConnection. DefaultHttpStack implements it.
 */
package com.netflix.mediaclient.net;

import com.android.volley.Network;
import com.android.volley.RequestQueue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public interface HttpStack {

    /**
     * Implementations may size the queue's thread pool themselves instead of using
     * maxNumRequestThreads.
     */
    public RequestQueue newRequestQueue(com.android.volley.Cache cache, Network network, int maxNumRequestThreads, String stack) ;

    public com.netflix.msl.client.e.MslConnection newConnection(String url,
                                                        Map<String, String> additionalHeaders, Object tag) throws IOException;

    HttpURLConnection openConnection( URL url) throws IOException;
}
