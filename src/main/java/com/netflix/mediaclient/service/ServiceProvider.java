package com.netflix.mediaclient.service;

import android.os.HandlerThread;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * Provides interface to access components managed by a ServiceManager
 *
 */
public interface ServiceProvider {

    /**
     * Returns Agent support by SDK. If requested Agent is not supported returns null.
     *
     * @param agentName Agent name.
     * @return If Agent is supported returns Agent otherwise null.
     */
    Agent getAgent(String agentName);

    /**
     * Allows the caller to register a listener which notifies the caller when the requested agent is ready.
     *
     * @param clzz     Class of the agent that needs to be notified when it's ready
     * @param listener The listener that will receive the ready agent
     */
    <T extends Agent> void registerAgentReadyListener(final Class<T> clzz, final AgentReadyListener listener);

    /**
     * Returns Agent support by SDK. If requested Agent is not supported returns null.
     *
     * @param clazz The class object of the agent that needs to be retrieved
     * @return If Agent is supported returns Agent otherwise null.
     */
    <T extends Agent> T getAgent(Class<T> clazz);

    /**
     * Returns Persistent Storage APIs.
     *
     * @return Persistent Storage APIs.
     */
    NgpStoreApi getStoreApi();


    /**
     * Returns the callbacks told when the first SDK screen starts and the last one stops.
     *
     * @return the SDK screens' callbacks.
     */
    com.netflix.nfgsdk.e.Cache$Entry getCallbacks();


    /**
     * Returns the callbacks that count the app's started activities.
     *
     * @return the activity callbacks.
     */
    com.netflix.mediaclient.android.app.Cache getActivityCallbacks();


    /**
     * Gets the HandlerThread used by the agents.
     *
     * @return The HandlerThread used by the agents.
     */
    HandlerThread getHandlerThread();
}
