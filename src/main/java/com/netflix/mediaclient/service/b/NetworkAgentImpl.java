package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The network agent, a root of the platform's start; the configuration agent depends on it. It
 * holds the network store; its requests come with the network job.
 */
public final class NetworkAgentImpl extends com.netflix.mediaclient.service.ServiceAgent implements NetworkAgent {
    private final com.netflix.mediaclient.net.StackFactory networkStore;

    public NetworkAgentImpl(PlatformClientContext context, String[] dependencies, com.netflix.mediaclient.net.StackFactory networkStore) {
        super(context, dependencies);
        this.networkStore = networkStore;
    }

    @Override
    public String getAgentName() {
        return "network";
    }

    @Override
    public com.netflix.mediaclient.net.StackFactory getNetworkStore() {
        return networkStore;
    }

    @Override
    public void doInit() {
        finishInit(StatusCodes.OK);
    }
}
