package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.service.b.e.CrashReporter;

/**
 * Installs a crash reporter as the default handler of uncaught exceptions. The reporter hands each
 * crash on to the handler that was there before, or else to the crashed thread's group.
 */
public final class ExecutorDelivery$ResponseDeliveryRunnable {
    private ExecutorDelivery$ResponseDeliveryRunnable() {
    }

    public static void AuthFailureError(final CrashReporter reporter) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                reporter.reportCrash(thread, throwable, previous != null ? previous : thread.getThreadGroup());
            }
        });
    }
}
