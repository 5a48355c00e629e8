/*
 * Part of the stand-in for the game service's server, which cannot be had: the player-handle
 * operations that the SDK sends through the MSL agent (playeridentity.d.HandleOperations). It keeps
 * each profile's handle in memory and answers availability and set-handle from them: a handle is
 * available unless another profile holds it. The profile is the user of the MSL message ("" when
 * the message carries no user ID token).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class Handles {
    private final Supplier<String> user;
    private final Map<String, String> handleByProfile = new ConcurrentHashMap<>();

    Handles(Supplier<String> user) {
        this.user = user;
    }

    /** The profile's handle, or null. */
    public String handleOf(String profile) {
        return handleByProfile.get(Objects.toString(profile, ""));
    }

    /** Gives the profile the handle; false when another profile holds it. */
    public synchronized boolean set(String profile, String handle) {
        String key = Objects.toString(profile, "");
        if (!isFree(key, handle)) {
            return false;
        }
        handleByProfile.put(key, handle);
        return true;
    }

    private boolean isFree(String profile, String handle) {
        for (Map.Entry<String, String> entry : handleByProfile.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(handle) && !entry.getKey().equals(profile)) {
                return false;
            }
        }
        return true;
    }

    synchronized String answerAvailability(JsonObject request) {
        String handle = request.getAsJsonObject("variables").get("handle").getAsString();
        JsonObject outcome = new JsonObject();
        if (isFree(Objects.toString(user.get(), ""), handle)) {
            JsonObject description = new JsonObject();
            description.addProperty("__typename", "LocalizedString");
            description.addProperty("value", handle + " is available");
            outcome.addProperty("__typename", "UPIHandleAvailable");
            outcome.add("localizedDescription", description);
        } else {
            outcome.addProperty("__typename", "UPIHandleUnavailableError");
            outcome.add("alert", null);
        }
        return Slots.reply("upiHandleAvailability", outcome);
    }

    synchronized String answerSetHandle(JsonObject request) {
        String handle = request.getAsJsonObject("variables").get("handle").getAsString();
        JsonObject outcome = new JsonObject();
        if (set(user.get(), handle)) {
            JsonObject fullHandle = new JsonObject();
            fullHandle.addProperty("__typename", "UPIHandle");
            fullHandle.addProperty("fullHandle", handle);
            outcome.addProperty("__typename", "UPISetHandleSuccess");
            outcome.add("handle", fullHandle);
        } else {
            outcome.addProperty("__typename", "UPIHandleUnavailableError");
            outcome.add("alert", null);
        }
        return Slots.reply("upiSetHandle", outcome);
    }
}
