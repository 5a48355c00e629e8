/*
 * Part of the stand-in for the game service's server, which cannot be had: the player-handle
 * operations that the SDK sends through the MSL agent (playeridentity.d.HandleOperations). The
 * handle is the profile's own (Accounts.Profile.handle), so the sign-in and profile answers give
 * it; availability and set-handle are answered from the profiles: a handle is available unless
 * another profile holds it. The profile is the user of the MSL message.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.function.Supplier;

public final class Handles {
    private final Supplier<String> user;
    private final Accounts accounts;

    Handles(Supplier<String> user, Accounts accounts) {
        this.user = user;
        this.accounts = accounts;
    }

    /** The profile's handle, or null. */
    public String handleOf(String profile) {
        Accounts.Profile holder = accounts.profile(profile);
        return holder == null ? null : holder.handle;
    }

    /** Gives the profile the handle; false when there is no such profile or another profile holds it. */
    public synchronized boolean set(String profile, String handle) {
        Accounts.Profile holder = accounts.profile(profile);
        if (holder == null || !isFree(profile, handle)) {
            return false;
        }
        holder.handle = handle;
        return true;
    }

    private boolean isFree(String profile, String handle) {
        for (Accounts.Profile other : accounts.profiles()) {
            if (handle.equalsIgnoreCase(other.handle) && !other.guid.equals(profile)) {
                return false;
            }
        }
        return true;
    }

    synchronized String answerAvailability(JsonObject request) {
        String handle = request.getAsJsonObject("variables").get("handle").getAsString();
        JsonObject outcome = new JsonObject();
        if (isFree(user.get(), handle)) {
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
