package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * A status that may carry a message for the user and whether to show it.
 */
public class ExecutorDelivery extends ExecutorDelivery$1 {
    private boolean showMessage;
    private String message;

    public ExecutorDelivery(StatusCode statusCode) {
        super(statusCode);
    }

    public void setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean shouldShowMessage() {
        return showMessage;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
