package com.netflix.mediaclient.service;

/**
 * The service provider under the name the agents and the stores use; ServiceManager implements it.
 */
public interface AgentServiceProvider extends ServiceProvider {
}
