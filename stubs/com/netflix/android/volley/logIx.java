package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's response delivery type: Volley's ResponseDelivery.
 */
public interface logIx extends com.android.volley.ResponseDelivery {
}
