package com.netflix.mediaclient.service;

/**
 * The service provider under the name the session tracker and the stores use; Cache implements it.
 */
public interface AuthFailureError extends ServiceProvider {
    /** The agent of the given type (getAgent). */
    default <T extends Agent> T AuthFailureError(Class<T> agentClass) {
        return getAgent(agentClass);
    }
}
