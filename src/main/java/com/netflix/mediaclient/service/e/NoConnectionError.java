package com.netflix.mediaclient.service.e;

import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * The logging agent, a root of the platform's start. It holds the sink of the client logger; the
 * log upload comes with the logging job.
 */
public final class NoConnectionError extends com.netflix.mediaclient.service.values {
    private final ParseError eventSink;

    public NoConnectionError(PlatformClientContext context, ParseError eventSink, String[] dependencies) {
        super(context, dependencies);
        this.eventSink = eventSink;
    }

    @Override
    public String valueOf() {
        return "logging";
    }

    @Override
    public void ParseError() {
        AuthFailureError(StatusCodes.OK);
    }
}
