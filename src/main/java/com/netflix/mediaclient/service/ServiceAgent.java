package com.netflix.mediaclient.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.b.AgentState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base of the service agents. The platform hands each agent the service provider
 * (setServiceProvider(provider)), then starts it (init) once the agents it depends on are done. The
 * agent's own work (doInit) runs on the agents' thread and ends by reporting its status
 * (finishInit(status)); the result reaches the init listener and the ready listeners on the
 * main thread.
 */
public abstract class ServiceAgent extends StartableAgent {
    private final PlatformClientContext context;
    private final String[] dependencies;
    private final Set<String> initializedDependencies = new HashSet<>();
    private final List<AgentReadyListener> readyListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InitializationListener initListener;
    private volatile AgentState state = AgentState.created;

    /** The application context. */
    public final Context appContext;
    /** The agents' thread, set with the provider. */
    public Handler handler;
    /** The service provider, set before the agent is started. */
    public AgentServiceProvider serviceProvider;

    public ServiceAgent(PlatformClientContext context, String[] dependencies) {
        this.context = context;
        this.dependencies = dependencies;
        this.appContext = context.getContext();
    }

    /** The agent's name, by which others declare their dependency on it. */
    public abstract String getAgentName();

    /** The agent's own initialization; it ends with finishInit(status). */
    public abstract void doInit();

    public void setServiceProvider(AgentServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        this.handler = new Handler(serviceProvider.getHandlerThread().getLooper());
    }

    @Override
    public final void init(InitializationListener listener) {
        this.initListener = listener;
        this.state = AgentState.initializing;
        handler.post(this::doInit);
    }

    /** The agent's own start is done: reports the status. Agents that do more at that point hook here. */
    public void initCompleted(Status status) {
        finishInit(status);
    }

    /** Ends initialization with the given status. */
    public final void finishInit(final Status status) {
        mainHandler.post(() -> {
            List<AgentReadyListener> listeners;
            synchronized (readyListeners) {
                state = status.isSucceeded() ? AgentState.ready : AgentState.failed;
                listeners = new ArrayList<>(readyListeners);
                readyListeners.clear();
            }
            for (AgentReadyListener listener : listeners) {
                tell(listener);
            }
            if (initListener != null) {
                initListener.onAgentInitialized(ServiceAgent.this, status);
            }
        });
    }

    @Override
    public final String getName() {
        return getAgentName();
    }

    @Override
    public final PlatformClientContext getContext() {
        return context;
    }

    @Override
    public final String[] getDependencies() {
        return dependencies;
    }

    /** True once every agent this one depends on has reported in. */
    @Override
    public final boolean canInitialize(String serviceAgentName) {
        synchronized (initializedDependencies) {
            initializedDependencies.add(serviceAgentName);
            return dependencies == null || initializedDependencies.containsAll(Arrays.asList(dependencies));
        }
    }

    @Override
    public final boolean isReady() {
        return state == AgentState.ready;
    }

    /** A listener registered after initialization is told at once. */
    @Override
    public final void registerReadyListener(AgentReadyListener listener) {
        synchronized (readyListeners) {
            if (state != AgentState.ready && state != AgentState.failed) {
                readyListeners.add(listener);
                return;
            }
        }
        tell(listener);
    }

    @Override
    public final AgentState getState() {
        return state;
    }

    @SuppressWarnings("unchecked")
    private void tell(AgentReadyListener listener) {
        if (state == AgentState.ready) {
            listener.onReady(this);
        } else {
            listener.onFailed();
        }
    }
}
