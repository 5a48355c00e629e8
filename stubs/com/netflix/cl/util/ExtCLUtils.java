/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.util;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.netflix.cl.model.Error;

public final class ExtCLUtils {
    private ExtCLUtils() {
    }

    public static Error toError(String errorType, Throwable throwable) {
        return toError(errorType, null, throwable);
    }

    /** A null message takes the throwable's own; a null throwable gives no error (null). */
    public static Error toError(String errorType, String message, Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        return new Error(errorType, message != null ? message : throwable.getMessage(),
                throwable.getClass().getName(), stackTrace.toString());
    }
}
