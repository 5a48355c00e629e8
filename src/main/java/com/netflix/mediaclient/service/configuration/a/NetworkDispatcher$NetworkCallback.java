package com.netflix.mediaclient.service.configuration.a;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The report of a crash: the throwable as a logged error, with the crash reporter's breadcrumbs and
 * handled exceptions.
 */
public final class NetworkDispatcher$NetworkCallback {
    private final Throwable throwable;
    private final String message;

    /** A null message takes the throwable's own. */
    public NetworkDispatcher$NetworkCallback(Throwable throwable, String message) {
        this.throwable = throwable;
        this.message = message;
    }

    public JSONObject BuildConfig() throws JSONException {
        com.netflix.mediaclient.service.d.valueOf reporter = com.netflix.mediaclient.service.d.valueOf.AuthFailureError.NetworkError();
        JSONObject report = ExtCLUtils.toError("crash", message, throwable).toJSONObject();
        report.put("breadcrumbs", reporter.breadcrumbs());
        report.put("handledExceptions", reporter.handledExceptions());
        return report;
    }
}
