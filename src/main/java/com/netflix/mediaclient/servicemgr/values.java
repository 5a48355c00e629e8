package com.netflix.mediaclient.servicemgr;

/**
 * The web cookies held for a user id.
 */
public interface values {
    com.netflix.mediaclient.util.AuthorizationCredentials JSONException(String userId);
}
