/*
 * Starts the logger with a fresh ParseError config, then attaches device, OS, time zone, screen,
 * app version, SDK version, engagement and ESN contexts. A LastAppCrashed event follows when a
 * prior crash record exists. AuthFailureError runs this whole sequence under the class lock.
 * valueOf adds only the contexts, and before that it may open a performance-test session from
 * stored preferences, guarded by a static session id.
 */
package com.netflix.mediaclient.service.e;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.GameAppVersion;
import com.netflix.cl.model.context.game.GameSdkVersion;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.model.pft.RunType;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.mediaclient.util.Request.Priority;

import java.util.Date;

public final class AuthFailureError {
    /**
     * Null until startPftSession gets an id back from Logger.startSession; once it is set, later
     * calls in this process skip starting another session.
     */
    private static Long pftSessionId;

    public static synchronized ParseError AuthFailureError(Context context) {
        ParseError config;
        synchronized (AuthFailureError.class) {
            config = new ParseError();
            // The logger is started with the new config before valueOf adds contexts and before
            // any crash event is logged.
            Logger.INSTANCE.start(config);
            valueOf(context);
            com.netflix.mediaclient.service.user.JSONException lastCrash = ServerError.NetworkError(context);
            // A crash event is logged only when a record is returned and its values() is non-null;
            // the record's toString() becomes the event text.
            if (lastCrash != null && lastCrash.values() != null) {
                Logger.INSTANCE.logEvent(new LastAppCrashed(lastCrash.toString()));
            }
        }
        return config;
    }

    public static void valueOf(Context context) {
        startPftSession(context);
        Logger.INSTANCE.addContext(new Device(com.netflix.mediaclient.service.configuration.esn.valueOf.Request$ResourceLocationType()));
        Logger.INSTANCE.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // Offset in milliseconds for the current instant, so any daylight saving in effect now is
        // included.
        Logger.INSTANCE.addContext(new TimeZone(java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
        DisplayMetrics metrics = com.netflix.mediaclient.util.HkdfParameters.getDisplayMetrics(context);
        // Screen resolution is skipped when no display metrics are available.
        if (metrics != null) {
            Logger.INSTANCE.addContext(new ScreenResolution(metrics.widthPixels, metrics.heightPixels));
        }
        Logger.INSTANCE.addContext(new GameAppVersion(com.netflix.mediaclient.util.AuthorizationCredentials.getVersionName(context)));
        Logger.INSTANCE.addContext(new GameSdkVersion(new StringBuilder("8.7.1.3471ff67").toString()));
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        String esn = PreferenceUtils.getStringPref(context, "nf_drm_esn", null);
        // The ESN context is added only when the stored nf_drm_esn value passes
        // Priority.isNotEmptyOrNull; a missing key yields null.
        if (Priority.isNotEmptyOrNull(esn)) {
            Logger.INSTANCE.addContext(new Esn(esn));
        }
    }

    private static void startPftSession(Context context) {
        String scenario = PreferenceUtils.getStringPref(context, "pft_scenario", null);
        String runId = PreferenceUtils.getStringPref(context, "pft_id", null);
        StringBuilder sb = new StringBuilder("pftSession ");
        sb.append(pftSessionId);
        sb.append(" pftRunId ");
        sb.append(runId);
        sb.append(" pftScenario: ");
        sb.append(scenario);
        // Only one performance-test session is started per process
        if (pftSessionId == null && scenario != null && runId != null) {
            // Both preferences must be stored. The test session is a development run carrying the
            // run id and scenario, with its other fields null.
            RunTest runTest = new RunTest(null, null, RunType.development, runId, scenario, null, null);
            pftSessionId = Logger.INSTANCE.startSession(runTest);
        }
    }
}
