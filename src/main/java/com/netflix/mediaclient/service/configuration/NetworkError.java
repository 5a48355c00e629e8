package com.netflix.mediaclient.service.configuration;

/**
 * The environment the SDK talks to, by the name it is kept under.
 */
public enum NetworkError {
    PROD;

    public String AuthFailureError() {
        return name();
    }
}
