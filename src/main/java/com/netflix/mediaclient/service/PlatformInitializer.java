package com.netflix.mediaclient.service;

import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;

/**
 * The platform's start: the agents in dependency order, the first failure, and a new try of the
 * agents not ready when the network changes after a failure.
 */
final class PlatformInitializer {
    private static final String TAG = "nf_NetflixPlatformImpl";

    final Handler handler = new Handler(Looper.getMainLooper());
    final DependencyResolver resolver;
    final InitializationListener initCallback;
    final Runnable networkCheckRunnable;
    private final NetflixPlatformImpl platform;
    private final Agent[] agents;
    private boolean failed;

    PlatformInitializer(NetflixPlatformImpl platform, Agent[] agents, Agent[] initOnError) {
        this.platform = platform;
        this.agents = agents;
        this.resolver = new DependencyResolver(agents, initOnError);
        resolver.validateInitOnErrorAgents();
        resolver.validateDependencies();
        this.initCallback = new DependencyInitListener(this);
        this.networkCheckRunnable = this::retry;
    }

    /** Starts the agents that depend on no other. */
    void start() {
        for (Agent agent : resolver.getRootAgents()) {
            com.netflix.mediaclient.b.CacheDispatcher.Cache(TAG, "Service agent initialization started: %s", agent.getName());
            ((StartableAgent) agent).init(initCallback);
        }
    }

    /**
     * False for a success. The first failure starts the init-on-error agents and ends the
     * platform's start with that status; later failures are only logged.
     */
    static boolean handleInitFailure(PlatformInitializer policy, Agent agent, Status status, InitializationListener listener) {
        if (status.NetworkError()) {
            return false;
        }
        com.netflix.mediaclient.b.CacheDispatcher.AuthFailureError(TAG, "Service agent %s failed: %s", agent.getName(), status);
        if (!policy.failed) {
            policy.failed = true;
            for (Agent errorAgent : policy.resolver.getErrorAgents()) {
                ((StartableAgent) errorAgent).init(listener);
            }
            policy.platform.onInitDone(status);
        }
        return true;
    }

    /** Ends the platform's start with success once every agent is ready. */
    static void checkIfDone(PlatformInitializer policy) {
        if (!policy.failed && policy.resolver.areAllReady()) {
            policy.platform.onInitDone(com.netflix.mediaclient.android.app.StatusCodes.OK);
        }
    }

    /** After a failure, starts again each agent not ready whose dependencies are ready. */
    private void retry() {
        if (!failed) {
            return;
        }
        failed = false;
        for (Agent agent : agents) {
            if (!agent.isReady() && dependenciesReady(agent)) {
                ((StartableAgent) agent).init(initCallback);
            }
        }
    }

    private boolean dependenciesReady(Agent agent) {
        if (agent.getDependencies() != null) {
            for (String name : agent.getDependencies()) {
                for (Agent other : agents) {
                    if (other.getName().equals(name) && !other.isReady()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
