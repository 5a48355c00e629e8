package com.netflix.mediaclient.service.msl.e;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.netflix.mediaclient.util.Network;
import com.netflix.mediaclient.util.values;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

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
    public final HttpResponse Cache(final Request<?> request, final Map<String, String> additionalHeaders) throws IOException, com.android.volley.AuthFailureError {
        HttpResponse localHttpResponse;
        if ((request instanceof CacheDispatcher)) {
            final values networkResponse = ((CacheDispatcher)request).BuildConfig(additionalHeaders);
            // The local response is always HTTP/1.1 200 OK. Its body and headers come only from
            // the value the request returns.
            final ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
            final BasicStatusLine statusLine = new BasicStatusLine(protocolVersion, 200, "OK");
            final BasicHttpResponse httpResponse = new BasicHttpResponse(statusLine);
            final ByteArrayEntity byteArrayEntity = new ByteArrayEntity(networkResponse.BuildConfig);
            // "identity" marks the body as not compressed, so readers take the bytes as they are.
            byteArrayEntity.setContentEncoding("identity");
            byteArrayEntity.setContentType("text/plain");
            httpResponse.setEntity(byteArrayEntity);
            final Header[] headers = toHeaders(networkResponse.Cache$Entry);
            httpResponse.setHeaders(headers);
            localHttpResponse = httpResponse;
        }
        else {
            localHttpResponse = super.Cache(request, additionalHeaders);
        }
        return localHttpResponse;
    }

    @Override
    protected final HttpURLConnection Cache(final URL url, final Request<?> request) throws IOException {
        // super creates and configures the connection first. The request then gets that connection
        // to adjust it before it is used.
        final HttpURLConnection connection = super.Cache(url, request);
        request.Cache$Entry(connection);
        return connection;
    }

    @Override
    protected final HttpURLConnection BuildConfig(final URL url) throws IOException {
        // Every connection comes from the injected factory for the given URL.
        return this.connectionFactory.openConnection(url);
    }

    /**
     * Produces one header per map entry, so an empty map gives an empty array. Each header reads
     * its entry when asked, not when it is created.
     */
    private static Header[] toHeaders(final Map<String, List<String>> map) {
        final Header[] headers = new Header[map.size()];
        int n = 0;
        final Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, List<String>> entry = iterator.next();
            headers[n] = new Header() {
                // No parsed elements are ever offered. Callers can use only the name and the
                // value.
                public final HeaderElement[] getElements() throws ParseException {
                    return new HeaderElement[0];
                }

                @Override
                public final String getName() {
                    // Concatenating with "" turns a null key into the string "null" rather than
                    // returning null.
                    return "" + entry.getKey();
                }

                @Override
                public final String getValue() {
                    // The list of values is collapsed into a single string by Network.BuildConfig.
                    return Network.BuildConfig(entry.getValue());
                }
            };
            n++;
        }
        return headers;
    }
}
