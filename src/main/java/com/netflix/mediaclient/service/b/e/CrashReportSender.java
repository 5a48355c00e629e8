/*
 * Saves a crash as JSON under the NF_CrashReport preference before passing it to the given
 * handler. The throwable is wrapped in a NetworkDispatcher$NetworkCallback, and its BuildConfig()
 * produces the JSON. The handler is called right away if serializing throws JSONException, and
 * otherwise after the preference flush attempt.
 */
package com.netflix.mediaclient.service.b.e;

import android.content.Context;

import com.netflix.mediaclient.service.configuration.a.NetworkDispatcher$NetworkCallback;
import com.netflix.mediaclient.util.PreferenceUtils;

import org.json.JSONException;

public class CrashReportSender implements CrashReporter {
  private final Context context;

  public CrashReportSender(Context context) {
    this.context = context;
  }

  @Override
  public final void reportCrash(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler exceptionHandler) {
    NetworkDispatcher$NetworkCallback crashReport = new NetworkDispatcher$NetworkCallback(throwable, null);
    try {
      PreferenceUtils.putStringPref(this.context, "NF_CrashReport", crashReport.BuildConfig().toString());
    } catch (JSONException e) {
      exceptionHandler.uncaughtException(thread, throwable);
      return;
    }
    try {
      this.context.getSharedPreferences("nfxpref", 0).edit().commit();
    } catch (Throwable th) {
      // a failed flush must not keep the crash from reaching the default handler
    }
    exceptionHandler.uncaughtException(thread, throwable);
  }
}
