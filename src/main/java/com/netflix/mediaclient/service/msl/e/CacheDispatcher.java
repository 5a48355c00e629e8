package com.netflix.mediaclient.service.msl.e;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.util.MslResponse;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the requests sent through MSL: a Volley request that MslHurlStack answers by sending
 * its body (ResponseDelivery) with its headers through the MSL client to its path (RequestQueue$1)
 * as the user of its credentials. The answer text is parsed by RequestQueue(), delivered to
 * Cache(Object); a failure goes to CacheDispatcher(Status).
 */
public abstract class CacheDispatcher<T> extends com.android.volley.Request<T> implements com.netflix.mediaclient.a.BuildConfig {
    private static volatile com.netflix.msl.client.MslClient client;
    private RequestUserCredentials credentials;
    /** The answer text, for RequestQueue() to parse. */
    protected String responseText;

    protected CacheDispatcher() {
        super(Method.POST, null, null);
        setShouldCache(false);
    }

    /** Hands the MSL client to the requests; the MSL agent does so at start. */
    public static void valueOf(final com.netflix.msl.client.MslClient mslClient) {
        client = mslClient;
    }

    /** Logs the user out after an MSL user failure, once the user agent is ready. */
    static void access$3300(final CacheDispatcher request, final String reason) {
        com.netflix.mediaclient.b.Log.i("nf_volleyrequest", reason);
        final com.netflix.msl.client.MslClient mslClient = client;
        if (mslClient != null) {
            mslClient.logoutUser();
        }
    }

    /** The requester that sends this request's message. */
    protected final com.netflix.msl.client.e.valueOf RetryPolicy() {
        final com.netflix.msl.client.MslClient mslClient = client;
        if (mslClient == null) {
            throw new IllegalStateException("MSL client not started");
        }
        return new com.netflix.msl.client.e.valueOf(mslClient).userId(credentials == null ? null : credentials.userId);
    }

    /** Sends as the user of these credentials. */
    public final void AuthFailureError(final MSLUserCredentialRegistry registry) {
        credentials = new RequestUserCredentials(this, registry.CacheDispatcher(), registry.Cache$Entry());
    }

    public Priority Request() {
        return Priority.NORMAL;
    }

    public Object ExecutorDelivery() {
        return null;
    }

    /** The request body. */
    public String ResponseDelivery() {
        return "";
    }

    /** The HTTP headers sent with the message. */
    public Map<String, String> NetworkDispatcher$NetworkCallback() throws com.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    /** The body's content type. */
    public String NetworkError() {
        return "application/json";
    }

    /** The path the message is posted to. */
    protected abstract String RequestQueue$1();

    /** Parses responseText. */
    protected abstract Object RequestQueue() throws VolleyError;

    public abstract void Cache(Object response);

    public abstract void CacheDispatcher(Status status);

    /** Logging annotations. */
    protected List<Object> valueOf() {
        return Collections.emptyList();
    }

    /** Sends the message through MSL. */
    protected MslResponse CacheDispatcher(final byte[] data, final Map headers, final String applicationId,
                                     final com.netflix.msl.g.CacheDispatcher userAuthenticationData) throws IOException, MslException, MslErrorException {
        return RetryPolicy().NetworkError(RequestQueue$1(), data, headers, applicationId, userAuthenticationData, valueOf());
    }

    /** Called by MslHurlStack on a network thread: sends the message and gives back the answer. */
    public final MslResponse BuildConfig(final Map<String, String> additionalHeaders) throws IOException, com.android.volley.AuthFailureError {
        final Map<String, String> headers = new HashMap<>(additionalHeaders);
        headers.putAll(NetworkDispatcher$NetworkCallback());
        try {
            return CacheDispatcher(ResponseDelivery().getBytes(StandardCharsets.UTF_8), headers, null,
                    credentials == null ? null : credentials.userAuthenticationData);
        } catch (final MslException | MslErrorException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final Priority getPriority() {
        return Request();
    }

    @Override
    public final Object getTag() {
        return ExecutorDelivery();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Response<T> parseNetworkResponse(final NetworkResponse response) {
        responseText = new String(response.data, StandardCharsets.UTF_8);
        try {
            return Response.success((T) RequestQueue(), null);
        } catch (final VolleyError e) {
            return Response.error(e);
        }
    }

    @Override
    protected final void deliverResponse(final T response) {
        Cache(response);
    }

    /** An MSL error answers with its status (106046: ESN migration needed), any other failure with a network error. */
    @Override
    public final void deliverError(final VolleyError error) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof MslErrorException) {
                CacheDispatcher(com.netflix.mediaclient.service.msl.MslAgentImpl.statusOf((MslErrorException) cause));
                return;
            }
        }
        CacheDispatcher(new CodeStatus(StatusCode.NETWORK_ERROR));
    }
}
