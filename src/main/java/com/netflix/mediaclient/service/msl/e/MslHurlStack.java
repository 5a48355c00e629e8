package com.netflix.mediaclient.service.msl.e;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.netflix.mediaclient.util.RenewUserAuthenticationData;
import com.netflix.mediaclient.util.MslResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import com.android.volley.Header;
import com.android.volley.toolbox.HttpResponse;

import java.util.ArrayList;

/**
 * HurlStack that opens every connection through the injected factory and answers CacheDispatcher
 * requests locally without a network round trip.
 */
public final class MslHurlStack extends HurlStack
{
    private final com.netflix.mediaclient.net.HttpStack connectionFactory;

    public MslHurlStack(Context context, com.netflix.mediaclient.net.HttpStack connectionFactory, int timeoutMs) {
        this(context, connectionFactory, null, 10000);
    }

    private MslHurlStack(Context context, com.netflix.mediaclient.net.HttpStack connectionFactory, HurlStack.UrlRewriter urlRewriter, int timeoutMs) {
        this(context, connectionFactory, urlRewriter, null);
    }

    /**
     * @param context Must not be null.
     * @param connectionFactory A {@link com.netflix.mediaclient.net.HttpStack} for creating HTTP connections
     * @param urlRewriter An interface for transforming URLs before use.
     * @param socketFactory A factory for creating SSL sockets.
     */
    private MslHurlStack(Context context, com.netflix.mediaclient.net.HttpStack connectionFactory, HurlStack.UrlRewriter urlRewriter, SSLSocketFactory socketFactory) {
        super(urlRewriter, socketFactory);
        this.connectionFactory = connectionFactory;
        // The check has to come after super(...), because Java requires the super call first. A
        // null context throws IllegalStateException.
        if (context == null) {
            throw new IllegalStateException("If context is null!");
        }
    }

    // Requests of type CacheDispatcher build their response locally instead of going to the network
    @Override
    public final HttpResponse executeRequest(final Request<?> request, final Map<String, String> additionalHeaders) throws IOException, com.android.volley.AuthFailureError {
        HttpResponse localHttpResponse;
        if ((request instanceof CacheDispatcher)) {
            final MslResponse networkResponse = ((CacheDispatcher)request).BuildConfig(additionalHeaders);
            // The local response is always 200. Its body and headers come only from the value
            // the request returns.
            localHttpResponse = new HttpResponse(200, toHeaders(networkResponse.headers), networkResponse.data);
        }
        else {
            localHttpResponse = super.executeRequest(request, additionalHeaders);
        }
        return localHttpResponse;
    }

    @Override
    protected final HttpURLConnection createConnection(final URL url) throws IOException {
        // Every connection comes from the injected factory for the given URL.
        return this.connectionFactory.openConnection(url);
    }

    /**
     * Produces one header per map entry, so an empty map gives an empty list. A null key becomes
     * the name "null"; the list of values is collapsed into a single string by RenewUserAuthenticationData.join.
     */
    private static List<Header> toHeaders(final Map<String, List<String>> map) {
        final List<Header> headers = new ArrayList<>(map.size());
        final Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, List<String>> entry = iterator.next();
            headers.add(new Header("" + entry.getKey(), RenewUserAuthenticationData.join(entry.getValue())));
        }
        return headers;
    }
}
