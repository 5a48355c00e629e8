package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/**
 * Listener of the Agent initializations.
 *
 */
public interface InitializationListener {
    /**
     * Called when an agent's initialization finishes; status reports the outcome of that attempt.
     */
    void onAgentInitialized(Agent agent, Status status);
}
