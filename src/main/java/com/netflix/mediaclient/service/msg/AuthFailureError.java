/*
 * Sends the RegisterPushConsent mutation that PushConsentRequest builds from the push token and
 * package name, then reports the outcome to the callback. A parsed reply reaches valueOf and the
 * no-argument values(), and a failure Status reaches values(Status).
 */
package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

/**
 * Registers the device's push token with the push consent of the signed-in profile, sent through
 * the MSL agent.
 */
public final class AuthFailureError extends PushConsentRequest {
    private final AuthFailureError_2 callback;

    /** The outcome of the registration. */
    public interface AuthFailureError_2 {
        void values(Status status);

        void values();
    }

    public AuthFailureError(String pushDeviceToken, Context context, AuthFailureError_2 callback) {
        super("RegisterPushConsent", pushDeviceToken, context);
        this.callback = callback;
    }

    @Override
    public Object JSONException(String response) throws VolleyError {
        RegisterPushConsentResponse parsed;
        try {
            parsed = new RegisterPushConsentResponse(response);
        } catch (RuntimeException e) {
            throw new VolleyError(e);
        }
        // A reply lacking any level down to registerPushConsent also fails, so success is reported
        // only when that field exists.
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
}
