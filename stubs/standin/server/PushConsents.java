/*
 * Part of the stand-in for the game service's server, which cannot be had: the push-consent
 * mutations that the SDK sends through the MSL agent (service.msg.AuthFailureError registers a
 * device's push token, service.msg.valueOf revokes it). It keeps the registrations in memory and
 * answers from them; the server's GraphQL handling hands it each mutation text.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PushConsents {
    private static final Pattern OPERATION = Pattern.compile("\\b(registerPushConsent|revokePushConsent)\\s*\\(");
    private static final Pattern TOKEN = argument("pushDeviceToken");
    private static final Pattern PACKAGE = argument("appPackageName");

    /** Registered push tokens, each with the package of the game that registered it. */
    private final Map<String, String> registrations = new ConcurrentHashMap<>();

    private static Pattern argument(String name) {
        return Pattern.compile("\\b" + name + "\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    }

    /** The reply to a push-consent mutation, or null when the text holds none. */
    public String answer(String query) {
        Matcher operation = OPERATION.matcher(query);
        Matcher token = TOKEN.matcher(query);
        if (!operation.find() || !token.find()) {
            return null;
        }
        String pushToken = unescape(token.group(1));
        Matcher packageName = PACKAGE.matcher(query);
        if (operation.group(1).equals("registerPushConsent")) {
            registrations.put(pushToken, packageName.find() ? unescape(packageName.group(1)) : "");
        } else {
            registrations.remove(pushToken);
        }
        JsonObject outcome = new JsonObject();
        outcome.addProperty("__typename", operation.group(1).equals("registerPushConsent") ? "PushConsentRegistered" : "PushConsentRevoked");
        JsonObject data = new JsonObject();
        data.add(operation.group(1), outcome);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    /** Whether the token is registered now. */
    public boolean isRegistered(String pushToken) {
        return registrations.containsKey(pushToken);
    }

    private static String unescape(String value) {
        return value.replace("\\\"", "\"").replace("\\\\", "\\");
    }
}
