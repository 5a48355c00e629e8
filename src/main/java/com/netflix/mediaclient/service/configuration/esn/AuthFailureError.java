package com.netflix.mediaclient.service.configuration.esn;

/**
 * An ESN that is already known (the one the configuration names), for the MSL client's identity
 * checks.
 */
public final class AuthFailureError {
    private final String esn;

    public AuthFailureError(String esn) {
        this.esn = esn;
    }

    /** @return the ESN. */
    public String NoConnectionError() {
        return esn;
    }
}
