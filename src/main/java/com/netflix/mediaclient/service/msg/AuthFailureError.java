package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.net.RequestType;

/**
 * Registers the device's push token with the push consent of the signed-in profile, sent through
 * the MSL agent.
 */
public final class AuthFailureError extends com.netflix.mediaclient.service.msl.d.NetworkError {
    private final AuthFailureError_2 callback;
    private final String query;

    /** The outcome of the registration. */
    public interface AuthFailureError_2 {
        void values(Status status);

        void values();
    }

    public AuthFailureError(String pushDeviceToken, Context context, AuthFailureError_2 callback) {
        this.callback = callback;
        this.query = "mutation RegisterPushConsent { registerPushConsent(pushDeviceToken: \"" + escape(pushDeviceToken)
                + "\", appPackageName: \"" + escape(context.getPackageName()) + "\") { __typename } }";
    }

    @Override
    public Object ServerError() {
        return RequestType.API;
    }

    @Override
    public String ExtLogger() {
        return query;
    }

    @Override
    public Object JSONException(String response) throws VolleyError {
        RegisterPushConsentResponse parsed;
        try {
            parsed = new RegisterPushConsentResponse(response);
        } catch (RuntimeException e) {
            throw new VolleyError(e);
        }
        if (parsed.values == null || parsed.values.data == null || parsed.values.data.registerPushConsent == null) {
            throw new VolleyError("Empty RegisterPushConsent Response");
        }
        return parsed;
    }

    @Override
    public void valueOf(Object response) {
        callback.values();
    }

    @Override
    public void values(Status status) {
        callback.values(status);
    }

    @Override
    public String send() {
        return "RegisterPushConsentRequest";
    }

    /** Escapes a value for a quoted GraphQL string literal. */
    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
