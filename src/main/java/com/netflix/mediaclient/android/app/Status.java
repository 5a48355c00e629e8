package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The outcome of an SDK operation: its code, whether it succeeded, and the message to show.
 */
public interface Status {
    /** True when the code is a failure. */
    boolean isFailure();

    /** True when the code is a success. */
    boolean isSucceeded();

    StatusCode getStatusCode();

    /** True for a failure that is shown to the user. */
    boolean isError();

    /** True when the message is to be shown. */
    boolean shouldShowMessage();

    /** The message to display, or null. */
    String getMessage();
}
