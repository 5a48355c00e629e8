package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * A status that may carry a message for the user and whether to show it.
 */
public class MessageStatus extends CodeStatus {
    private boolean showMessage;
    private String message;

    public MessageStatus(StatusCode statusCode) {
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
