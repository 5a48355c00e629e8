package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The agent started after the user agent, last of the platform's start; its work comes with the
 * user jobs.
 */
public final class NoConnectionError extends com.netflix.mediaclient.service.ServiceAgent {
    public NoConnectionError(PlatformClientContext context, String[] dependencies) {
        super(context, dependencies);
    }

    @Override
    public String getAgentName() {
        return "user.NoConnectionError";
    }

    @Override
    public void doInit() {
        finishInit(StatusCodes.OK);
    }
}
