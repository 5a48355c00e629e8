package com.netflix.msl.client;

/**
 * Gives the key request data that a message sends when it needs new session keys.
 */
public interface KeyRequestDataProvider {
    /** @return the key request data, or null for none. */
    com.netflix.msl.d.AuthFailureError NetworkResponse();
}
