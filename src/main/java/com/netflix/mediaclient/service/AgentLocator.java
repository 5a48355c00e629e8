package com.netflix.mediaclient.service;

/**
 * The service provider under the name the session tracker and the stores use; ServiceManager implements it.
 */
public interface AgentLocator extends ServiceProvider {
}
