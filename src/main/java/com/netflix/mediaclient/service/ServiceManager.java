package com.netflix.mediaclient.service;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the main point of access for all Agents: holds the agents by name, the agent handler thread,
 * the activity lifecycle callbacks and the persistent storage API.
 */
public final class ServiceManager implements AgentServiceProvider, AgentLocator
{
    private final com.netflix.mediaclient.android.app.ActivityTracker activityCallbacks;
    private final NgpStoreApi storeApi;

    
    /**
     * Keyed by Agent.getName(); if two agents share a name, the one later in the constructor's
     * array replaces the earlier.
     */
    private final Map<String, Agent> agentsByName = new HashMap<>();
    /**
     * Application context
     */
    private final Context appContext;

    /**
     * Started in the constructor, so it is already running when getHandlerThread hands it out.
     */
    private HandlerThread handlerThread = new HandlerThread("nfagent");


    /**
     * Constructor
     *
     * @param agents          agents to hold
     * @param platformContext platform context, hosting agents
     */
    public ServiceManager(PlatformClientContext platformContext, Agent[] agents) {
        if (agents == null)
            throw new IllegalArgumentException("Agent list can not be null!");

        if (platformContext == null) {
            throw new IllegalArgumentException("Game context can not be null!");
        }
        // Fails fast when the platform context has no Android context, before the thread is
        // started or any agent is stored.
        Context context = platformContext.NetworkError();
        if (context == null) {
            throw new IllegalArgumentException("Android application context can not be null!");
        }

        handlerThread.start();

        this.appContext = platformContext.NetworkError();
        int i = 0;
        // Maps every agent first, then builds the callbacks and store API and returns from inside
        // the loop.
        while (true) {
            if (i >= agents.length) {
                // Runs only after all agents are in the map, so the ServiceManager passed to the store API
                // already resolves them by name. The callbacks are then registered on the
                // application context, which must be an Application or the cast fails.
                activityCallbacks = new com.netflix.mediaclient.android.app.ActivityTracker(platformContext);
                NgpStoreApi createNgpStoreApi = NgpStoreApi.createNgpStoreApi(platformContext, this);
                storeApi = createNgpStoreApi;
                ((Application) appContext.getApplicationContext()).registerActivityLifecycleCallbacks(activityCallbacks);
                return;
            }
            Agent service = agents[i];
            agentsByName.put(service.getName(), service);
            i++;
        }
    }

    /**
     * Returns the same callbacks object as getCallbacks, exposed through a different type.
     */
    public final com.netflix.mediaclient.android.app.Cache getActivityCallbacks() {
        return activityCallbacks;
    }

    public final com.netflix.nfgsdk.e.Cache$Entry getCallbacks() {
        return activityCallbacks;
    }

    /**
     * Returns Agent support by SDK. If requested Agent is not supported returns null.
     *
     * @param agentName Agent name.
     * @return If Agent is supported returns Agent otherwise null.
     */
    public final Agent getAgent(String agentName) {
        // Null names return null rather than looking up a null key.
        if (agentName == null) {
            return null;
        }
        return agentsByName.get(agentName);
    }

    /**
     * Returns the HandlerThread used by the agents.
     *
     * @return The HandlerThread used by the agents.
     */
    public final HandlerThread getHandlerThread() {
        return handlerThread;
    }

    /**
     * Returns Agent support by SDK. If requested Agent is not supported returns null.
     *
     * @param clazz The class object of the agent that needs to be retrieved
     * @return If Agent is supported returns Agent otherwise null.
     */
    public final Agent getAgent(Class clazz) {
        // Returns the first match in HashMap iteration order, which is unspecified when several
        // agents are instances of clazz.
        for (Agent agent : agentsByName.values()) {
            if (clazz.isInstance(agent)) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Registers a listener with the agent of the given class, to be notified when that agent is ready.
     * Throws IllegalStateException if no agent of that class is supported.
     *
     * @param clazz    Class of the agent that needs to be notified when it's ready
     * @param listener The listener that will receive the ready agent
     */
    public final void registerAgentReadyListener(final Class clazz, final AgentReadyListener listener) {
        if (clazz == null) {
            throw new IllegalStateException(" registerAgentReadyListener - clazz is null");
        }
        if (listener == null) {
            throw new IllegalStateException(" registerAgentReadyListener - listener is null");
        }
        for (Agent agent : agentsByName.values()) {
            if (clazz.isInstance(agent)) {
                String name = agent.getName();
                // Only the first matching agent gets the listener.
                agent.registerReadyListener(listener);
                return;
            }
        }
        // Reached only when no agent is an instance of clazz.
        throw new IllegalStateException(new StringBuilder().append("Agent is not supported: ").append(clazz.getSimpleName()).toString());
    }

    /**
     * Returns Persistent Storage APIs.
     *
     * @return Persistent Storage APIs.
     */
    public final NgpStoreApi getStoreApi() {
        return storeApi;
    }
}
