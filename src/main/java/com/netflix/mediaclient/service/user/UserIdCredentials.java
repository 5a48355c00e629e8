/*
 * Registry entry that carries only a user id.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

final class UserIdCredentials implements MSLUserCredentialRegistry
{
    final String userId;

    UserIdCredentials(final String userId) {
        this.userId = userId;
    }

    public final com.netflix.msl.g.CacheDispatcher Cache$Entry() {
        // Always null, so callers get no authentication data from this entry, only the id.
        return null;
    }

    public final String CacheDispatcher() {
        return this.userId;
    }
}
