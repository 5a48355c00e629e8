package com.netflix.mediaclient.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.util.a.Cache;

public final class NetworkDispatcher
{
  static
  {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    for (int i = 0; i < stackTraceElements.length; i++)
    {
      if (stackTraceElements[i].getClassName().equals(NetworkDispatcher.class.getName())) {
        break;
      }
    }
  }

  // Requests a GC and logs the error as a handled exception
  public static void handleOutOfMemory(OutOfMemoryError e)
  {
    // System.gc is only a request. Any failure while building or logging the error is swallowed,
    // so this never throws.
    System.gc();
    try {
      com.netflix.cl.model.Error error = ExtCLUtils.toError("handledException", null, e);
      if (error != null) {
        Logger.INSTANCE.logEvent(new ExceptionOccurred(error.toJSONObject().toString()));
      } else {
        return;
      }
    }
    catch (Throwable th) {
    }
  }

  // True if there is no entry or its time plus the tolerance has passed
  public static boolean isExpired(Cache.FileEntry entry, long toleranceMs)
  {
    // A missing entry counts as expired.
    if (entry == null) {
      return true;
    }
    // An entry time of 1000 with a tolerance of 500 is expired from 1500 on, inclusive.
    long expiration = entry.getTimestamp() + toleranceMs;
    long now = System.currentTimeMillis();

    return now >= expiration;
  }

  private NetworkDispatcher() {}
}
