package com.netflix.mediaclient.service;

/**
 * Defines main entry points to the platform: initialization
 * and service provider access.
 */
public interface NetflixPlatform {

    void init();

    /**
     * Variant whose listener receives PlatformCallback status and user-agent notifications.
     */
    void init(PlatformCallback listener);

    ServiceProvider getServiceProvider();

    boolean isInitialized();
}
