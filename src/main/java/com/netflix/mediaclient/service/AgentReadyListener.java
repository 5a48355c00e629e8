package com.netflix.mediaclient.service;

/**
 * Told once the agent it was registered with has initialized: onReady on success, onFailed
 * otherwise.
 */
public interface AgentReadyListener<T extends Agent> {
    void onReady(T agent);

    void onFailed();
}
