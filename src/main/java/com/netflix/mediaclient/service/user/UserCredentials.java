/*
 * Keeps the constructor's three values and returns the id and authentication data through the
 * registry getters. The guid provider is stored but not exposed by any method shown.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * Holds a user id, its authentication data and the guid provider, as given to the constructor.
 */
final class UserCredentials implements MSLUserCredentialRegistry {
    final String userId;
    final com.netflix.msl.g.CacheDispatcher userAuthenticationData;
    final logDx registry;

    UserCredentials(String id, com.netflix.msl.g.CacheDispatcher authenticationData, logDx credentialRegistry) {
        this.userId = id;
        this.userAuthenticationData = authenticationData;
        this.registry = credentialRegistry;
    }

    public final String CacheDispatcher() {
        return this.userId;
    }

    public final com.netflix.msl.g.CacheDispatcher Cache$Entry() {
        return this.userAuthenticationData;
    }

    @Override
    public final String toString() {
        // The output shows only the simple class name of the authentication data, never its
        // contents, and leaves out the registry.
        final StringBuilder sb = new StringBuilder("UserAgent$MSLUserCredentialRegistry{userId='");
        sb.append(this.userId);
        sb.append('\'');
        sb.append(", userAuthenticationData=");
        // Example: id u1 with no data gives UserAgent$MSLUserCredentialRegistry{userId='u1',
        // userAuthenticationData=null}.
        sb.append((this.userAuthenticationData != null) ? this.userAuthenticationData.getClass().getSimpleName() : "null");
        sb.append('}');
        return sb.toString();
    }
}
