package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The MSL agent, started after the configuration agent; the user agent depends on it. The secure
 * transport comes with the MSL job.
 */
public final class JSONException extends com.netflix.mediaclient.service.values {
    private final com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore;

    public JSONException(PlatformClientContext context,
            com.netflix.mediaclient.service.configuration.a.AuthFailureError configStore, String[] dependencies) {
        super(context, dependencies);
        this.configStore = configStore;
    }

    @Override
    public String valueOf() {
        return "msl";
    }

    @Override
    public void ParseError() {
        AuthFailureError(StatusCodes.OK);
    }
}
