package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.service.b.e.CrashReporter;

/**
 * Installs a crash reporter as the default handler of uncaught exceptions. The reporter hands each
 * crash on to the handler that was there before, or else prints it as a thread without one does
 * (its group would hand it back to the default handler, this one).
 */
public final class ExecutorDelivery$ResponseDeliveryRunnable {
    private ExecutorDelivery$ResponseDeliveryRunnable() {
    }

    public static void AuthFailureError(final CrashReporter reporter) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                reporter.reportCrash(thread, throwable, previous != null ? previous : (crashed, crash) -> crash.printStackTrace());
            }
        });
    }
}
