/*
 * Sends the RevokePushConsent mutation that PushConsentRequest builds from the push token and
 * package name, then reports the outcome to the callback. A parsed reply reaches valueOf and the
 * no-argument AuthFailureError(), and a failure Status reaches AuthFailureError(Status).
 */
package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.android.app.Status;

/**
 * Revokes the push consent for the device's push token when the game's notifications are off,
 * sent through the MSL agent.
 */
public final class valueOf extends PushConsentRequest {
    private final NetworkError callback;

    /** The outcome of the revocation. */
    public interface NetworkError {
        void AuthFailureError(Status status);

        void AuthFailureError();
    }

    public valueOf(String pushDeviceToken, Context context, NetworkError callback) {
        super("RevokePushConsent", pushDeviceToken, context);
        this.callback = callback;
    }

    @Override
    public Object JSONException(String response) throws VolleyError {
        RevokePushConsentResponse parsed;
        try {
            parsed = new RevokePushConsentResponse(response);
        } catch (RuntimeException e) {
            throw new VolleyError(e);
        }
        // A reply lacking any level down to revokePushConsent also fails, so success is reported
        // only when that field exists.
        if (parsed.values == null || parsed.values.data == null || parsed.values.data.revokePushConsent == null) {
            throw new VolleyError("Empty RevokePushConsent Response");
        }
        return parsed;
    }

    @Override
    public void valueOf(Object response) {
        callback.AuthFailureError();
    }

    @Override
    public void values(Status status) {
        callback.AuthFailureError(status);
    }
}
