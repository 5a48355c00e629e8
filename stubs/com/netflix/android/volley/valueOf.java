package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's response cache type: Volley's Cache.
 */
public interface valueOf extends com.android.volley.Cache {
}
