/*
 * Implements HttpStack with Volley and HttpURLConnection. It builds a RequestQueue that delivers
 * results on the Android main thread, creates LegacyConnection objects for message exchanges, and
 * opens raw URL connections.
 */
package com.netflix.mediaclient.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class DefaultHttpStack implements HttpStack {

    private final Context context;

    public DefaultHttpStack(Context context) {
        this.context = context;
    }

    @Override
    public RequestQueue newRequestQueue(com.android.volley.Cache cache, Network network, int maxNumRequestThreads, String stack) {
        // The requested thread count is ignored; a fixed pool size of 4 is used.
        return new RequestQueue(cache,network,4, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    @Override
    public com.netflix.msl.client.e.MslConnection newConnection(String url, Map<String, String> additionalHeaders,
                                                        Object tag) throws IOException {
        // The request is not sent yet; that happens when the caller writes the body or first reads
        // the response.
        return new LegacyConnection(url, additionalHeaders, tag);
    }

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        // openConnection does not connect, and the cast throws ClassCastException for a URL whose
        // scheme is not HTTP-based.
        return (HttpURLConnection) url.openConnection();
    }
}
