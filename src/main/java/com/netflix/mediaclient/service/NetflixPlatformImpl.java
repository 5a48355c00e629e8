package com.netflix.mediaclient.service;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform that NetflixPlatformFactory builds: the agent registry and the agents' start. The
 * start's result reaches each PlatformCallback on the main thread: the user agent when every agent
 * is ready, else the first failure's status. A callback given after the start ended gets that
 * result at once.
 */
final class NetflixPlatformImpl implements NetflixPlatform {
    private final PlatformClientContext context;
    private final ServiceManager serviceProvider;
    private final PlatformInitializer policy;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PlatformCallback> callbacks = new ArrayList<>();
    private boolean started;
    private Status result;

    NetflixPlatformImpl(PlatformClientContext context, Agent[] agents, Agent[] initOnError) {
        this.context = context;
        ServiceContextHolder.setContext(context);
        serviceProvider = new ServiceManager(context, agents);
        for (Agent agent : agents) {
            ((ServiceAgent) agent).setServiceProvider(serviceProvider);
        }
        policy = new PlatformInitializer(this, agents, initOnError);
    }

    @Override
    public synchronized void init() {
        if (started) {
            return;
        }
        started = true;
        context.NetworkError().registerReceiver(new NetworkChangeReceiver(policy),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        policy.start();
    }

    @Override
    public synchronized void init(PlatformCallback listener) {
        callbacks.add(listener);
        if (result != null) {
            mainHandler.post(this::deliver);
        }
    }

    @Override
    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    @Override
    public synchronized boolean isInitialized() {
        return result != null && result.NetworkError();
    }

    <T extends Agent> void registerAgentReadyListener(Class<T> clazz, AgentReadyListener<T> listener) {
        serviceProvider.registerAgentReadyListener(clazz, listener);
    }

    void onInitDone(Status status) {
        synchronized (this) {
            result = status;
        }
        deliver();
    }

    private void deliver() {
        List<PlatformCallback> told;
        Status status;
        synchronized (this) {
            told = new ArrayList<>(callbacks);
            callbacks.clear();
            status = result;
        }
        for (PlatformCallback callback : told) {
            if (status.NetworkError()) {
                callback.onUserAgent((UserAgent) serviceProvider.getAgent(UserAgent.class));
            } else {
                callback.onStatus(status);
            }
        }
    }
}
