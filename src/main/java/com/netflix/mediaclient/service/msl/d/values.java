package com.netflix.mediaclient.service.msl.d;

import com.netflix.mediaclient.android.app.Status;

/**
 * An MSL request in the names of the later generation: tag ServerError(), the answer parsed by
 * JSONException(String), delivered to valueOf(T), a failure to values(Status); send() names it.
 */
public abstract class values<T> extends com.netflix.mediaclient.service.msl.e.CacheDispatcher<T> {
    /** The tag (the request type); none unless the request names one. */
    public Object ServerError() {
        return null;
    }

    public abstract T JSONException(String response) throws com.netflix.android.volley.VolleyError;

    public abstract void valueOf(T response);

    public abstract void values(Status status);

    /** Sends as the user of these credentials. */
    public final void JSONException(final com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry registry) {
        AuthFailureError(registry);
    }

    /** The request's name. */
    public abstract String send();

    @Override
    public final Object ExecutorDelivery() {
        return ServerError();
    }

    @Override
    protected final Object RequestQueue() throws com.netflix.android.volley.VolleyError {
        return JSONException(responseText);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void Cache(final Object response) {
        valueOf((T) response);
    }

    @Override
    public final void CacheDispatcher(final Status status) {
        values(status);
    }
}
