/*
 * Pairs a user id with its authentication data and returns them unchanged through the two getters.
 * The request given to the constructor is stored but not read by either getter.
 */
package com.netflix.mediaclient.service.msl.e;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

class RequestUserCredentials implements MSLUserCredentialRegistry
{
    final CacheDispatcher request;
    final String userId;
    final com.netflix.msl.g.CacheDispatcher userAuthenticationData;

    RequestUserCredentials(CacheDispatcher logoutRequest, String id, com.netflix.msl.g.CacheDispatcher authenticationData) {
        request = logoutRequest;
        userId = id;
        userAuthenticationData = authenticationData;
    }

    public String CacheDispatcher() {
        return userId;
    }

    public com.netflix.msl.g.CacheDispatcher Cache$Entry() {
        return userAuthenticationData;
    }
}
