package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.android.app.Status;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Base of the SDK's plain web requests (without MSL), on the Volley fork. A subclass is pointed at
 * the endpoint provider by AuthFailureError(endpoint), which sets the endpoint URL (Request); the
 * request then POSTs to JSONException(endpoint URL), with the paths of eventAdded() as "path"
 * parameters (ExtLogger) and getLogTag() as the body. The reply text goes to ParseError; its result
 * to NetworkError(Object), a failure as a Status to valueOf(Status), on the delivery thread.
 */
public abstract class values<T> extends com.netflix.android.volley.Request<T> implements com.netflix.mediaclient.a.AuthFailureError {
    protected final Context AuthFailureError;
    protected com.netflix.mediaclient.service.webclient.EndpointProvider JSONException;
    private String url;

    public values(Context context) {
        super(Method.POST, null, null);
        this.AuthFailureError = context;
    }

    /** Points the request at the endpoint provider. */
    public abstract void AuthFailureError(com.netflix.mediaclient.service.webclient.EndpointProvider endpoint);

    /** Sets the endpoint URL that JSONException(String) builds the request URL from. */
    public final void Request(String url) {
        this.url = url;
    }

    /** The request URL, built from the endpoint URL. */
    public abstract String JSONException(String url);

    /** "&path=<path>" for each path of eventAdded(), URL-encoded. */
    public String ExtLogger() {
        StringBuilder builder = new StringBuilder();
        List<String> paths = eventAdded();
        if (paths != null) {
            for (String path : paths) {
                try {
                    builder.append("&path=").append(URLEncoder.encode(path, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return builder.toString();
    }

    /** Last look at the URL being built; adds nothing here. */
    public void values(StringBuilder url) {
    }

    public abstract List<String> eventAdded();

    /** The esn parameter, or null. */
    public abstract String canSendEvent();

    public abstract boolean reinitForVppa();

    public abstract T ParseError(String response) throws VolleyError;

    public abstract void NetworkError(T response);

    public abstract void valueOf(Status status);

    @Override
    public String getUrl() {
        return JSONException(url);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(ParseError(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (com.android.volley.VolleyError e) {
            return Response.error(e);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParsingException(e.getMessage()));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        NetworkError(response);
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        valueOf(new CodeStatus(statusOf(error)));
    }

    static StatusCode statusOf(com.android.volley.VolleyError error) {
        if (error instanceof StatusCodeError) {
            return ((StatusCodeError) error).getStatusCode();
        }
        if (error instanceof TimeoutError) {
            return StatusCode.HTTP_ERR_TIMEOUT;
        }
        if (error instanceof NoConnectionError) {
            return StatusCode.NETWORK_ERROR;
        }
        if (error instanceof ParsingException) {
            return StatusCode.INT_ERR_FALKOR_EXCEPTION;
        }
        int httpStatus = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
        return httpStatus == 404 ? StatusCode.HTTP_ERR_404
                : httpStatus == 413 ? StatusCode.HTTP_ERR_413 : StatusCode.HTTP_ERROR_UNKNOWN;
    }
}
