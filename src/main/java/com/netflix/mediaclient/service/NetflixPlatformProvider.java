package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Methods for creating and obtaining the platform singleton.
 */
public enum NetflixPlatformProvider {

    /**
     * Enum singleton: exactly one instance per class loader.
     */
    INSTANCE;

    /** Keep the one instance of NetflixPlatform */
    private NetflixPlatformImpl platform;

    /**
     * Create an NFLX platform service instance and keep it.
     *
     * @param context context of the platform
     * @return the platform instance
     */
    public final synchronized NetflixPlatform createNetflixPlatform(PlatformClientContext context) {
        // Each call replaces the stored platform; getNetflixPlatform then returns only the newest
        // one.
        platform = NetflixPlatformFactory.create(context);
        return platform;
    }

    /**
     * Allows any client of the NfgSdk to register a listener that gets notified when the requested
     * agent (specified by clzz param) is ready. If no platform was created, the listener is told it failed.
     *
     * @param clzz     Class of the agent that needs to be notified when it's ready
     * @param listener The listener that will receive the ready agent
     */
    public final synchronized <T extends Agent> void registerAgentReadyListener(Class<T> clzz, AgentReadyListener<T> listener) {
        // Without a created platform the listener is failed at once rather than kept waiting.
        if (platform != null) {
            platform.registerAgentReadyListener(clzz, listener);
        } else {
            listener.onFailed();
        }
    }

    /**
     * Returns an NFLX platform service instance.
     *
     * @return the platform instance
     */
    public final NetflixPlatform getNetflixPlatform() {
        // Returns null until createNetflixPlatform has been called.
        return platform;
    }
}
