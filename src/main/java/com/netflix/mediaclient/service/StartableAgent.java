package com.netflix.mediaclient.service;

/**
 * An agent that can be started: init runs its initialization and reports the result to the
 * listener. The agents extend it through ServiceAgent.
 */
public abstract class StartableAgent implements Agent {
    public abstract void init(InitializationListener listener);
}
