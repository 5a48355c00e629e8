package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's retry policy: the current timeout, the retry count and the retry
 * step under the fork's names, handed to Volley as its RetryPolicy.
 */
public interface logDx extends com.android.volley.RetryPolicy {
    int JSONException();

    int AuthFailureError();

    void JSONException(VolleyError error) throws VolleyError;

    @Override
    default int getCurrentTimeout() {
        return JSONException();
    }

    @Override
    default int getCurrentRetryCount() {
        return AuthFailureError();
    }

    @Override
    default void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        JSONException(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
    }
}
