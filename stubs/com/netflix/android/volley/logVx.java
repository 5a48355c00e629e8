package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's network type (what performs a request): Volley's Network.
 */
public interface logVx extends com.android.volley.Network {
}
