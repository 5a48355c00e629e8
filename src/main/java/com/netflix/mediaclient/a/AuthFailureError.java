package com.netflix.mediaclient.a;

/**
 * A request that the agents hand to the network or MSL agent to send; the request bases implement it.
 */
public interface AuthFailureError {
}
