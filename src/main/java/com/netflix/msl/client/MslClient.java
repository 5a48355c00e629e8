package com.netflix.msl.client;

import com.netflix.msl.b.ExecutorDelivery$1;
import com.netflix.msl.b.NetworkDispatcher$1;
import com.netflix.msl.b.NetworkDispatcher$NetworkCallback;
import com.netflix.msl.d.getLogTag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * The MSL client: the context, token store and message control through which the requesters send
 * app requests, with the app's callbacks that the error handlers and the ESN migration call. The
 * device authenticates by its ESN (the configuration's) and gets its session keys by the WIDEVINE
 * key exchange.
 */
public final class MslClient implements com.netflix.msl.client.MigratableMslClient, EsnProvider {
    /** One request in flight: the answer to wait for and the connections it opened. */
    public static final class PendingRequest {
        public Future<getLogTag.ResourceLocationType> response;
        public com.netflix.msl.client.e.NoConnectionError connection;
    }

    private final com.netflix.msl.client.c.MslClientCallbacks callbacks;
    private final com.netflix.msl.client.e.MslConfig config;
    private final com.netflix.msl.b.INetworkDispatcher keyStore;
    private final com.netflix.msl.client.e.values headerListener;
    private final getLogTag control = new getLogTag();
    private final KeyRequestDataProvider keyRequestDataProvider =
            () -> new com.netflix.msl.d.AuthFailureError(com.netflix.msl.d.CacheDispatcher.Cache$Entry);
    private volatile com.netflix.msl.client.b.Cache store;
    private volatile ClientMslContext context;

    /**
     * @param callbacks what the app supplies.
     * @param config the client configuration, which names the device's ESN.
     * @param keyStore the keys that entities share with the server.
     * @param headerListener told the response headers, or null.
     */
    public MslClient(final com.netflix.msl.client.c.MslClientCallbacks callbacks,
                         final com.netflix.msl.client.e.MslConfig config,
                         final com.netflix.msl.b.INetworkDispatcher keyStore,
                         final com.netflix.msl.client.e.values headerListener) {
        this.callbacks = callbacks;
        this.config = config;
        this.keyStore = keyStore;
        this.headerListener = headerListener;
        useStore(new com.netflix.msl.client.b.Cache(callbacks.getStorage(), this, callbacks));
    }

    /** @return the app's callbacks. */
    public com.netflix.msl.client.c.MslClientCallbacks getAppCallbacks() {
        return callbacks;
    }

    /** @return the token store. */
    public com.netflix.msl.j.TokenStore getStore() {
        return store;
    }

    /** MSL error 106030: the server no longer accepts the user; the user is logged out. */
    public void logoutUser() {
        callbacks.requestLogout();
    }

    /** @return where the messages' key request data comes from. */
    public KeyRequestDataProvider getKeyRequestDataProvider() {
        return keyRequestDataProvider;
    }

    /** @return the listener of the response headers, or null. */
    public com.netflix.msl.client.e.values getHeaderListener() {
        return headerListener;
    }

    /** @return the message control. */
    public getLogTag getMessageControl() {
        return control;
    }

    /** @return the MSL context. */
    public com.netflix.msl.j.CacheDispatcher getCurrentContext() {
        return context;
    }

    @Override
    public com.netflix.msl.j.TokenStore getTokenStore() {
        return store;
    }

    /** Nothing to migrate: the tokens are dropped, so the next message authenticates the device anew under its current ESN. */
    @Override
    public void onNothingToMigrate() {
        store.clear();
        useStore(store);
    }

    @Override
    public EsnProvider getEsnProvider() {
        return this;
    }

    @Override
    public com.netflix.msl.j.CacheDispatcher getMslContext() {
        return context;
    }

    @Override
    public com.netflix.msl.client.c.MslStorage getStorage() {
        return callbacks.getStorage();
    }

    @Override
    public com.netflix.msl.client.c.MslClientCallbacks getCallbacks() {
        return callbacks;
    }

    @Override
    public com.netflix.msl.client.e.MslConfig getConfig() {
        return config;
    }

    @Override
    public com.netflix.msl.b.INetworkDispatcher getKeyStore() {
        return keyStore;
    }

    /** Takes the store and makes the context anew around it, for the configuration's current ESN. */
    @Override
    public synchronized void useStore(final com.netflix.msl.client.b.Cache store) {
        final String esn = config.getEsn();
        final Map<com.netflix.msl.b.CacheDispatcher$1, com.netflix.msl.b.AuthFailureError> entityAuthFactories = new HashMap<>();
        entityAuthFactories.put(com.netflix.msl.b.CacheDispatcher$1.CacheDispatcher,
                new NetworkDispatcher$NetworkCallback(keyStore, new com.netflix.msl.io.CacheDispatcher()));
        entityAuthFactories.put(ExecutorDelivery$1.ExecutorDelivery$1, new NetworkDispatcher$1(new com.netflix.msl.client.h.AuthFailureError(esn)));
        final Map<com.netflix.msl.d.BuildConfig, com.netflix.msl.CacheDispatcher$1> keyExchangeFactories = new HashMap<>();
        keyExchangeFactories.put(com.netflix.msl.d.CacheDispatcher.Cache$Entry, new com.netflix.msl.CacheDispatcher$1(this));
        this.context = ClientMslContext.builder()
                .entityAuthData(new com.netflix.msl.b.Cache(ExecutorDelivery$1.ExecutorDelivery$1, esn))
                .tokenStore(store)
                .entityAuthFactories(entityAuthFactories)
                .keyExchangeFactories(keyExchangeFactories)
                .callbacks(callbacks)
                .formats(Collections.singleton(com.netflix.msl.io.NetworkDispatcher$NetworkCallback.CacheDispatcher))
                .build();
        this.store = store;
    }

    /** @return the ESN the stored master token was issued to, or null. */
    @Override
    public String Cache() {
        final com.netflix.msl.f.CacheDispatcher masterToken = store.AuthFailureError();
        return masterToken == null ? null : masterToken.identity();
    }

    @Override
    public String Cache(final String identity) {
        return callbacks.valueOf(identity);
    }
}
