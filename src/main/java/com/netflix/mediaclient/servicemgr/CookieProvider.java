package com.netflix.mediaclient.servicemgr;

/**
 * The web cookies held for a user id.
 */
public interface CookieProvider {
    com.netflix.mediaclient.util.AuthorizationCredentials getCookies(String userId);
}
