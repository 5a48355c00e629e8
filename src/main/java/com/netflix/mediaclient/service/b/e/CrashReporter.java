/*
 * Reports a thread's crash, given the handler it may pass it to.
 */
package com.netflix.mediaclient.service.b.e;

public interface CrashReporter {
  void reportCrash(Thread thread, Throwable throwable, Thread.UncaughtExceptionHandler uncaughtExceptionHandler);
}
