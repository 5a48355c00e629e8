package com.netflix.mediaclient.service.Request;

/**
 * Records why the user is logged out, in the log, before the logout request is sent.
 */
public final class NetworkError {
    private NetworkError() {
    }

    public static void AuthFailureError(String logoutReason) {
        com.netflix.mediaclient.e.values.info("nf_logout", "logout requested, reason %s", logoutReason);
    }
}
