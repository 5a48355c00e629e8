package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;

/**
 *  Listener for all agents launched and chasing the dependencies.
 */
class DependencyInitListener implements InitializationListener {
    /** Holder of this listener.*/
    final PlatformInitializer policy;
    DependencyInitListener(PlatformInitializer policy) {
        this.policy = policy;
    }

    /**
     * A failure is handed to the policy and stops here. On success, each dependent that accepts
     * this agent's name in canInitialize is started with the shared init callback. An agent with
     * no dependents instead triggers the policy's completion check.
     */
    @Override
    public void onAgentInitialized(Agent agent, Status status) {
        com.netflix.mediaclient.util.logWx.values();
        if (PlatformInitializer.handleInitFailure(policy, agent, status, this))
            return;
        com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_NetflixPlatformImpl", "Service agent successfully initiated: %s", agent.getName());
        Agent[] dependencies = policy.resolver.getDependents(agent.getName());
        if (dependencies.length < 1) {
            com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_NetflixPlatformImpl", "No dependencies on service %s, check if we are done.", agent.getName());
            PlatformInitializer.checkIfDone(policy);
        } else {
            com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_NetflixPlatformImpl", "Service %s has %d services that depended on it.", agent.getName(), Integer.valueOf(dependencies.length));
            for (Agent serviceAgent : dependencies) {
                if (serviceAgent.canInitialize(agent.getName())) {
                    com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_NetflixPlatformImpl", "Service agent initialization started: %s", serviceAgent.getName());
                    ((StartableAgent) serviceAgent).init(policy.initCallback);
                }
            }
        }
    }
}
