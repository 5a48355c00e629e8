package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/**
 * Game credentials. Each value is read on every call from the game object, or from NetworkError
 * with the context, and nothing is cached.
 */
final class GameUserCredentials implements UserCredentialRegistry
{
    final com.netflix.mediaclient.service.webclient.model.leafs.game.CacheDispatcher game;
    final Context context;
    GameUserCredentials(final Context context, final com.netflix.mediaclient.service.webclient.model.leafs.game.CacheDispatcher game) {
        this.context = context;
        this.game = game;
    }

    /**
     * Always returns false, whatever game is passed.
     */
    public final boolean AuthFailureError(final com.netflix.mediaclient.service.webclient.model.leafs.game.CacheDispatcher gameInfo) {
        return false;
    }

    public final String BuildConfig() {
        return NetworkError.AuthFailureError(this.context);
    }

    @Override
    public final String b_() {
        return this.game.BuildConfig;
    }

    public final String Cache() {
        return NetworkError.Cache$Entry(this.context);
    }

    @Override
    public final String AuthFailureError() {
        return this.game.Cache;
    }

    public final String CacheDispatcher() {
        return this.game.AuthFailureError;
    }
}
