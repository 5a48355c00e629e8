package com.netflix.android.volley;

/**
 * Stand-in for the Volley fork's AuthFailureError, thrown where headers or parameters cannot be
 * given: Volley's own AuthFailureError.
 */
public class AuthFailureError extends com.android.volley.AuthFailureError {
}
