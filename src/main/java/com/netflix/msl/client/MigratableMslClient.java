package com.netflix.msl.client;

/**
 * The MSL client as the ESN migration sees it: its token store and context, the device identity,
 * and the switch to the store that the migration filled.
 */
public interface MigratableMslClient {
    /** @return the token store. */
    com.netflix.msl.j.TokenStore DefaultRetryPolicy();

    /** Called when there is nothing to migrate. */
    void BuildConfig();

    EsnProvider NetworkDispatcher$NetworkCallback();

    /** @return the MSL context. */
    com.netflix.msl.j.CacheDispatcher INetworkDispatcher();

    /** @return the storage of the MSL state. */
    com.netflix.msl.client.c.MslStorage AuthFailureError();

    /** @return the app's callbacks. */
    com.netflix.msl.client.c.MslClientCallbacks CacheDispatcher$1();

    /** @return the client configuration. */
    com.netflix.msl.client.e.BuildConfig ExecutorDelivery();

    /** @return the keys that entities share with the server. */
    com.netflix.msl.b.INetworkDispatcher Network();

    /** Takes the token store that the migration filled. */
    void AuthFailureError(com.netflix.msl.client.b.Cache store);
}
