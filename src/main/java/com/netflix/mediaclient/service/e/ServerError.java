package com.netflix.mediaclient.service.e;

import android.content.Context;
import android.content.SharedPreferences;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.b.e.CrashReporter;

import org.json.JSONException;

/**
 * Crashes and errors: installs the crash reporter, logs handled exceptions, and hands the crash
 * stored by the previous run to the logging start.
 */
public final class ServerError {
    /** The preference under which the crash reporter stores a crash. */
    private static final String CRASH_REPORT = "NF_CrashReport";

    private ServerError() {
    }

    public static void values(CrashReporter reporter) {
        com.netflix.mediaclient.service.b.ExecutorDelivery$ResponseDeliveryRunnable.AuthFailureError(reporter);
    }

    /** Logs a handled exception; none, or one that cannot be written as JSON, is left out. */
    public static void valueOf(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            Logger.INSTANCE.logEvent(new ExceptionOccurred(ExtCLUtils.toError("handledException", throwable).toJSONObject().toString()));
        } catch (JSONException ignored) {
        }
    }

    /** The crash stored by the previous run, taken out so that it is logged once; null if none. */
    public static com.netflix.mediaclient.service.user.JSONException NetworkError(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("nfxpref", 0);
        String report = preferences.getString(CRASH_REPORT, null);
        if (report == null) {
            return null;
        }
        preferences.edit().remove(CRASH_REPORT).apply();
        return new com.netflix.mediaclient.service.user.JSONException(report);
    }

    /** True for the codes of a request that found no network. */
    public static boolean JSONException(StatusCode statusCode) {
        return statusCode == StatusCode.NETWORK_ERROR || statusCode == StatusCode.HTTP_ERR_TIMEOUT;
    }
}
