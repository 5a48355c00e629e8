package com.netflix.mediaclient.service.user.c;

import com.netflix.android.volley.VolleyError;
import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.webclient.model.leafs.game.LogoutResponse;

/**
 * Logout request whose outcome is reported to an optional callback, with failures logged as
 * identity errors.
 */
public final class NetworkError extends com.netflix.mediaclient.service.msl.d.NetworkError {
    private final LogoutCallback callback;
    private LogoutResponse logoutResponse;
    private final String query;

    public interface LogoutCallback {
        void onLogoutRequestDone(String str, Status status);
    }

    /**
     * A null callback is accepted, and results are then dropped.
     */
    NetworkError(LogoutCallback logoutCallback) {
        this.callback = logoutCallback;
        // GraphQL mutation sent with the logout request
        StringBuilder stringBuilder = new StringBuilder("mutation NgpLogout { ngpLogout { ");
        stringBuilder.append("... on NGPLogoutSuccess { message } ");
        stringBuilder.append("... on NGPLogoutFailure {" + "reason" + " }}}");
        this.query = stringBuilder.toString();
    }

    @Override
    public final Object ServerError() {
        return com.netflix.mediaclient.net.RequestType.LOGOUT;
    }

    @Override
    public final String ExtLogger() {
        return this.query;
    }

    @Override
    public final Object JSONException(String str) throws VolleyError {
        return parseLogout(str);
    }

    @Override
    public final void valueOf(Object obj) {
        LogoutResponse.NGPLogout logout = (LogoutResponse.NGPLogout) obj;
        if (this.callback != null) {
            // A non-null reason wins over any message and sends the reason back with an error
            // status.
            if (logout.reason != null) {
                String str = logout.reason;
                Status serverError = com.netflix.mediaclient.android.app.valueOf.send;
                logError(serverError);
                this.callback.onLogoutRequestDone(logout.reason, serverError);
                return;
            }
            this.callback.onLogoutRequestDone(logout.message, com.netflix.mediaclient.android.app.valueOf.values);
        }
    }

    @Override
    public final String send() {
        return "LogoutMSLRequest";
    }

    private LogoutResponse.NGPLogout parseLogout(String str) throws VolleyError {
        try {
            this.logoutResponse = new LogoutResponse(str);
            // Each missing level of the parsed response is rejected, so callers never get a null
            // result.
            if (this.logoutResponse.response == null) {
                throw new VolleyError("Empty Logout Response");
            } else if (this.logoutResponse.response.data == null || this.logoutResponse.response.data.ngpLogout == null) {
                throw new VolleyError("Empty Logout Response");
            } else {
                return this.logoutResponse.response.data.ngpLogout;
            }
        } catch (Throwable th) {
            // every failure, including the empty-response errors above, is wrapped
            throw new VolleyError(th);
        }
    }

    @Override
    public final void values(Status status) {
        // Logged even when there is no callback.
        logError(status);
        if (this.callback != null) {
            this.callback.onLogoutRequestDone(null, status);
        }
    }

    private static void logError(Status status) {
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.identity, new com.netflix.cl.model.game.Error(status.valueOf().name(), String.valueOf(status.valueOf().getValue()), null, null)));
    }
}
