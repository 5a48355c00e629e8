package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/**
 * Listener for status information about an Agent.
 */
public interface AgentStatusListener {
    /**
     * ServiceManager implements this interface and passes itself to NgpStoreApi.createNgpStoreApi.
     */
    void onAgentStatus(Agent agent, Status status);
}
