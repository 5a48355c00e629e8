package com.netflix.android.volley;

/**
 * Stand-in for the error type of the maker's Volley fork: it is Volley's own VolleyError, so the
 * fork's errors travel through Volley's queue and delivery unchanged.
 */
public class VolleyError extends com.android.volley.VolleyError {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
