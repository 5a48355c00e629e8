/*
 * Implements StackFactory. newRequestQueue wraps the given valueOf and logVx in a logI. It also
 * passes a values object bound to a main-looper Handler, the stack name and a fresh
 * DispatcherFactory. createConnection returns a SimpleUrlConnection, and openConnection gives a
 * raw HttpURLConnection.
 */
package com.netflix.mediaclient.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.android.volley.logI;
import com.netflix.android.volley.logVx;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class DefaultStackFactory implements StackFactory {

    private final Context context;

    public DefaultStackFactory(Context context) {
        this.context = context;
    }

    @Override
    public HttpURLConnection openConnection(URL url) throws IOException {
        // Only creates the connection object; for a non-HTTP URL the cast throws
        // ClassCastException.
        return (HttpURLConnection) url.openConnection();
    }

    @Override
    public logI newRequestQueue(com.netflix.android.volley.valueOf build, logVx basicNetwork, int pegasusConfigSnapshotDefaultPoolSize, String stack) {
        // Each queue gets its own DispatcherFactory, passed to logI together with the stack name.
        final DispatcherFactory factory = new DispatcherFactory();
        // The requested pool size is ignored; a fixed pool size of 4 is used.
        return new logI(build, basicNetwork, 4, new com.netflix.android.volley.values(new Handler(Looper.getMainLooper())), stack,factory);
    }

    @Override
    public com.netflix.msl.client.e.MslConnection createConnection(String url, Map<String, String> additionalHeaders,
                                                                   Object tag) throws IOException {
        // Error responses from this connection surface as a ServerError built from a NetworkError,
        // not a Volley NetworkResponse.
        return new SimpleUrlConnection(url, additionalHeaders, tag);
    }

}
