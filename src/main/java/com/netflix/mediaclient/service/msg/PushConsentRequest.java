package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.netflix.mediaclient.net.RequestType;

/**
 * What the register and revoke push-consent requests share: the mutation for the device's push token
 * and the game's package, sent to the API path through the MSL agent.
 */
abstract class PushConsentRequest extends com.netflix.mediaclient.service.msl.d.NetworkError {
    private final String query;
    private final String name;

    /** operation is the mutation's name, e.g. "RegisterPushConsent"; its field starts in lower case. */
    PushConsentRequest(String operation, String pushDeviceToken, Context context) {
        this.name = operation + "Request";
        String field = Character.toLowerCase(operation.charAt(0)) + operation.substring(1);
        this.query = "mutation " + operation + " { " + field + "(pushDeviceToken: \"" + escape(pushDeviceToken)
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
    public String send() {
        return name;
    }

    /** Escapes a value for a quoted GraphQL string literal. */
    private static String escape(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
