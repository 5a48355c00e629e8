package com.netflix.mediaclient.service;

/**
 * An agent that can be started: init runs its initialization and reports the result to the
 * listener. The agents extend it through values.
 */
public abstract class BuildConfig implements Agent {
    public abstract void init(InitializationListener listener);
}
