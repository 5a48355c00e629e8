package com.netflix.mediaclient.service.configuration;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The configuration agent, started after the network agent; the MSL agent depends on it. The
 * configuration fetch comes with the configuration job.
 */
public final class AuthFailureError extends com.netflix.mediaclient.service.values {
    private final com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore;

    public AuthFailureError(PlatformClientContext context, String[] dependencies,
            com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore) {
        super(context, dependencies);
        this.configStore = configStore;
    }

    @Override
    public String valueOf() {
        return "config";
    }

    @Override
    public void ParseError() {
        AuthFailureError(StatusCodes.OK);
    }
}
