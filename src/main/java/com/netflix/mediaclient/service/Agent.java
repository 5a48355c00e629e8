package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Defines service agent interface: a component that has a life cycle and is able to perform a certain job.
 */
public interface Agent extends VolleyError {
    String getName();

    PlatformClientContext getContext();

    String[] getDependencies();

    /**
     * Called with the name of an agent that just finished initializing; true lets this agent start
     * now.
     */
    boolean canInitialize(String serviceAgentName);

    boolean isReady();

    void registerReadyListener(AgentReadyListener listener);

    com.netflix.nfgsdk.internal.graphql.b.AgentState getState();
}
