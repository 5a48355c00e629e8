package com.netflix.mediaclient.service.msl.d;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An MSL request in the names of the earlier generation (volley fork types): priority logIx(), URL
 * set by eventAdded() through NoConnectionError(url), headers logVx() and parameters getLogTag()
 * (finished by values(Map)), path canSendEvent(), the paths asked for ExtLogger(). It is sent with
 * the device (values_4) and the configuration agent (JSONException_4) that values(Context,
 * ConfigurationAgent) hands it.
 */
public abstract class valueOf<T> extends values<T> {
    protected Context values_4;
    protected ConfigurationAgent JSONException_4;
    private String url;

    /** Hands the request the device and the configuration agent, then sets its URL. */
    public final void values(final Context context, final ConfigurationAgent agent) {
        values_4 = context;
        JSONException_4 = agent;
        eventAdded();
    }

    public com.netflix.android.volley.Request.valueOf logIx() {
        return com.netflix.android.volley.Request.valueOf.NORMAL;
    }

    /** Sets the URL: none at this level. */
    public void eventAdded() {
    }

    public final void NoConnectionError(final String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public Map<String, String> logVx() throws com.netflix.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    public Map<String, String> getLogTag() throws com.netflix.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    /** Last look at the parameters before they are sent. */
    public void values(final Map<String, String> params) {
    }

    /** The path the message is posted to. */
    public abstract String canSendEvent();

    /** The paths asked for. */
    public abstract List<String> ExtLogger();

    /** The request's name: its path. */
    @Override
    public String send() {
        return canSendEvent();
    }

    @Override
    public final com.android.volley.Request.Priority Request() {
        return com.android.volley.Request.Priority.valueOf(logIx().name());
    }

    /** Headers and parameters go with the message. */
    @Override
    public final Map<String, String> NetworkDispatcher$NetworkCallback() throws com.android.volley.AuthFailureError {
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> customHeaders = logVx();
        if (customHeaders != null) {
            headers.putAll(customHeaders);
        }
        final Map<String, String> params = getLogTag();
        if (params != null) {
            headers.putAll(params);
        }
        return headers;
    }

    @Override
    protected final String RequestQueue$1() {
        return canSendEvent();
    }
}
