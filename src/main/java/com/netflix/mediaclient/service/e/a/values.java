package com.netflix.mediaclient.service.e.a;

import android.content.Context;

import com.netflix.mediaclient.service.b.e.CrashReportSender;

/**
 * The crash reporter under the name that the SDK installs: the report is the one CrashReportSender
 * writes.
 */
public final class values extends CrashReportSender {
    public values(Context context) {
        super(context);
    }
}
