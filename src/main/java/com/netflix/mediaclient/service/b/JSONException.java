package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The network agent, a root of the platform's start; the configuration agent depends on it. It
 * holds the network store; its requests come with the network job.
 */
public final class JSONException extends com.netflix.mediaclient.service.ServiceAgent implements NetworkError {
    private final com.netflix.mediaclient.net.StackFactory networkStore;

    public JSONException(PlatformClientContext context, String[] dependencies, com.netflix.mediaclient.net.StackFactory networkStore) {
        super(context, dependencies);
        this.networkStore = networkStore;
    }

    @Override
    public String getAgentName() {
        return "network";
    }

    @Override
    public com.netflix.mediaclient.net.StackFactory Request$ResourceLocationType() {
        return networkStore;
    }

    @Override
    public void doInit() {
        finishInit(StatusCodes.OK);
    }
}
