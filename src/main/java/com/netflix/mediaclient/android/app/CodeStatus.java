package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * A status with a code alone: no message is shown.
 */
public class CodeStatus extends BaseStatus {
    public CodeStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public boolean shouldShowMessage() {
        return false;
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public String toString() {
        return "Status{" + statusCode + "}";
    }
}
