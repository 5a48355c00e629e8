package com.netflix.mediaclient.service;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The service provider under the name the agents and the stores use; Cache implements it.
 */
public interface JSONException extends ServiceProvider {
    /** The agent of the given type (getAgent). */
    default <T extends Agent> T NetworkError(Class<T> agentClass) {
        return getAgent(agentClass);
    }

    /** The agent of the given name (getAgent). */
    default Agent JSONException(String agentName) {
        return getAgent(agentName);
    }

    /** The store shared with the other games (getStoreApi). */
    default NgpStoreApi valueOf() {
        return getStoreApi();
    }
}
