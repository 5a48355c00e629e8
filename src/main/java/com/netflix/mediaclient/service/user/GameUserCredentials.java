/*
 * Exposes the id and cookie values of one AuthorizationCredentials object through the registry
 * interface. Name and email are always null, and matching never succeeds.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * Web credentials: the user id and the id cookies, read on every call from the cookie
 * object, and nothing is cached.
 */
final class GameUserCredentials implements UserCredentialRegistry
{
    final com.netflix.mediaclient.util.AuthorizationCredentials game;
    final Context context;
    GameUserCredentials(final Context context, final com.netflix.mediaclient.util.AuthorizationCredentials game) {
        this.context = context;
        this.game = game;
    }

    @Override
    public final boolean matches(final com.netflix.mediaclient.util.AuthorizationCredentials gameInfo) {
        // Returns false for any argument, even this object's own credentials.
        return false;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final String getToken() {
        // The token and the secret come from the two id cookies, netflixId and secureNetflixId.
        return this.game.netflixId;
    }

    @Override
    public final String getEmail() {
        return null;
    }

    @Override
    public final String getId() {
        return this.game.userId;
    }

    @Override
    public final String getSecret() {
        return this.game.secureNetflixId;
    }
}
