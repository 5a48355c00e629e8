package com.netflix.nfgsdk.internal.graphql.b;

/**
 * An agent's initialization state, as Agent.getState reports it.
 */
public enum AgentState {
    created,
    initializing,
    ready,
    failed
}
