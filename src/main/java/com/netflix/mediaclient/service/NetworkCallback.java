package com.netflix.mediaclient.service;

/**
 * Callback to check if network is ready to be used.
 */
public interface NetworkCallback {
    /**
     * Checks if network is ready to be used.
     *
     * @return true - network is ready, otherwise false.
     */
    boolean isReady();
}
