package com.netflix.msl.client;

/**
 * The MSL client as the ESN migration sees it: its token store and context, the device identity,
 * and the switch to the store that the migration filled.
 */
public interface MigratableMslClient {
    /** @return the token store. */
    com.netflix.msl.j.TokenStore getTokenStore();

    /** Called when there is nothing to migrate. */
    void onNothingToMigrate();

    EsnProvider getEsnProvider();

    /** @return the MSL context. */
    com.netflix.msl.j.CacheDispatcher getMslContext();

    /** @return the storage of the MSL state. */
    com.netflix.msl.client.c.MslStorage getStorage();

    /** @return the app's callbacks. */
    com.netflix.msl.client.c.MslClientCallbacks getCallbacks();

    /** @return the client configuration. */
    com.netflix.msl.client.e.MslConfig getConfig();

    /** @return the keys that entities share with the server. */
    com.netflix.msl.b.INetworkDispatcher getKeyStore();

    /** Takes the token store that the migration filled. */
    void useStore(com.netflix.msl.client.b.Cache store);
}
