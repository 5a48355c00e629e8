/*
 * Base class for Cache steps that reach the user, configuration and MSL agents through an
 * AgentLocator. The constructor reads a key from the user agent once and records whether it is
 * non-empty. start issues a configuration fetch with that flag, stores the dispatcher, then runs
 * the subclass's execute. Subclasses finish by calling dispatch, which hands the MSL agent a
 * listener wrapped around this entry.
 */
package com.netflix.mediaclient.service.user.e;

import com.netflix.mediaclient.service.configuration.ConfigurationAgent;
import com.netflix.mediaclient.service.user.NetworkDispatcher$NetworkDispatcherListener;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.d.ExecutorDelivery;
import com.netflix.mediaclient.util.Request.Priority;

abstract class CacheEntry implements Cache {
    private String cacheKey;
    /**
     * Stays null until start runs.
     */
    protected CacheDispatcher dispatcher;
    private boolean secure;
    private com.netflix.mediaclient.service.AgentLocator serviceLocator;

    protected abstract void execute();

    /**
     * The user agent must already be registered with the locator, because the key is read here.
     * Later changes to the key are not seen.
     */
    CacheEntry(com.netflix.mediaclient.service.AgentLocator authFailureError) {
        this.serviceLocator = authFailureError;
        this.cacheKey = ((NetworkDispatcher$NetworkDispatcherListener) this.serviceLocator.getAgent(UserAgent.class)).ExecutorDelivery$ResponseDeliveryRunnable().CacheDispatcher$1();
        // The flag is computed once, from the key through Priority.isNotEmptyOrNull, and reused by
        // every start call.
        this.secure = Priority.isNotEmptyOrNull(this.cacheKey);
    }

    @Override
    public final void start(CacheDispatcher cacheDispatcher) {
        ((ConfigurationAgent) this.serviceLocator.getAgent(ConfigurationAgent.class)).fetchConfig(((NetworkDispatcher$NetworkDispatcherListener) this.serviceLocator.getAgent(UserAgent.class)).ExecutorDelivery$ResponseDeliveryRunnable().CacheDispatcher(), this.secure, null);
        // The dispatcher is set before execute, so anything execute triggers finds it assigned.
        this.dispatcher = cacheDispatcher;
        execute();
    }

    protected final NetworkDispatcher$NetworkDispatcherListener getUserAgent() {
        return (NetworkDispatcher$NetworkDispatcherListener) this.serviceLocator.getAgent(UserAgent.class);
    }

    protected final ConfigurationAgent getConfigurationAgent() {
        return (ConfigurationAgent) this.serviceLocator.getAgent(ConfigurationAgent.class);
    }

    protected final com.netflix.mediaclient.service.msl.Cache$Entry getMslEntry() {
        // The MSL agent is looked up under the msl AuthFailureError class and cast to Cache$Entry.
        return (com.netflix.mediaclient.service.msl.Cache$Entry) this.serviceLocator.getAgent(com.netflix.mediaclient.service.msl.AuthFailureError.class);
    }

    /**
     * The user agent's DefaultRetryPolicy is called first. Then the MSL agent receives the object
     * that ExecutorDelivery.CacheDispatcher builds from the user agent's value and a Cache$Entry$1
     * listener bound to this entry.
     */
    public final void dispatch() {
        Cache$Entry$1 listener = new Cache$Entry$1(this);
        com.netflix.mediaclient.service.msl.Cache$Entry entry = (com.netflix.mediaclient.service.msl.Cache$Entry) this.serviceLocator.getAgent(com.netflix.mediaclient.service.msl.AuthFailureError.class);
        ((NetworkDispatcher$NetworkDispatcherListener) this.serviceLocator.getAgent(UserAgent.class)).DefaultRetryPolicy();
        entry.AuthFailureError(ExecutorDelivery.CacheDispatcher(((NetworkDispatcher$NetworkDispatcherListener) this.serviceLocator.getAgent(UserAgent.class)).ExecutorDelivery$ResponseDeliveryRunnable().CacheDispatcher(), listener));
    }
}
