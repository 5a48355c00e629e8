package com.netflix.mediaclient.a;

/**
 * A request of the SDK as its senders hand it on (the web and MSL request bases are such requests).
 */
public interface AuthFailureError {
}
