/*
 * Part of the stand-in for the game service's server, which cannot be had: the cloud-save slot
 * operations that the SDK sends through the MSL agent (cloudsave.d.SlotOperations). It keeps each
 * profile's slots in memory, each with its current snapshot (id and data), and answers save,
 * delete, get slot and slot ids from them. The profile is the user of the MSL message ("" when the
 * message carries no user ID token). A save or delete based on an older snapshot than the slot's
 * current one is a conflict; a new slot past the limit is refused.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class Slots {
    /** The most slots a profile may hold. */
    public volatile int limit = 10;

    private final Supplier<String> user;
    private final Map<String, Map<String, String[]>> slotsByProfile = new ConcurrentHashMap<>();
    private long snapshots;

    Slots(Supplier<String> user) {
        this.user = user;
    }

    /** The profile's slot: {snapshot id, base64 data}, or null. */
    public synchronized String[] slot(String profile, String slotId) {
        return slots(profile).get(slotId);
    }

    /** Saves data over the snapshot given (null: a new slot); the new snapshot id, or null on a conflict or past the limit. */
    public synchronized String save(String profile, String slotId, String basedOn, String base64Data) {
        Map<String, String[]> slots = slots(profile);
        String[] current = slots.get(slotId);
        if (current != null ? !current[0].equals(basedOn) : basedOn != null || slots.size() >= limit) {
            return null;
        }
        String snapshotId = "snapshot-" + ++snapshots;
        slots.put(slotId, new String[]{snapshotId, base64Data});
        return snapshotId;
    }

    String answerSave(JsonObject request) {
        JsonObject variables = request.getAsJsonObject("variables");
        String slotId = variables.get("slotName").getAsString();
        String basedOn = string(variables.get("snapShotId"));
        synchronized (this) {
            Map<String, String[]> slots = slots(user.get());
            String[] current = slots.get(slotId);
            JsonObject outcome = new JsonObject();
            if (save(user.get(), slotId, basedOn, variables.get("base64Data").getAsString()) != null) {
                JsonObject slot = new JsonObject();
                slot.addProperty("slotClientId", slotId);
                slot.add("currentSnapshot", snapshot(slots.get(slotId)));
                outcome.addProperty("__typename", "NGPProgress_SaveSlotSuccess");
                outcome.add("slot", slot);
            } else if (current != null) {
                conflict(outcome, current);
            } else if (basedOn != null) {
                outcome.addProperty("__typename", "NGPProgress_SlotNotFoundError");
            } else {
                outcome.addProperty("__typename", "NGPProgress_SlotLimitExceededError");
            }
            return reply("ngpProgress_saveSlot", outcome);
        }
    }

    synchronized String answerDelete(JsonObject request) {
        JsonObject variables = request.getAsJsonObject("variables");
        String slotId = variables.get("slotName").getAsString();
        Map<String, String[]> slots = slots(user.get());
        String[] current = slots.get(slotId);
        JsonObject outcome = new JsonObject();
        if (current == null) {
            outcome.addProperty("__typename", "NGPProgress_SlotNotFoundError");
        } else if (!current[0].equals(string(variables.get("snapShotId")))) {
            conflict(outcome, current);
        } else {
            slots.remove(slotId);
            outcome.addProperty("__typename", "NGPProgress_DeleteSlotSuccess");
            outcome.addProperty("slotClientId", slotId);
            outcome.addProperty("lastSnapshotId", current[0]);
        }
        return reply("ngpProgress_deleteSlot", outcome);
    }

    synchronized String answerGetSlot(JsonObject request) {
        String slotId = request.getAsJsonObject("variables").get("slotName").getAsString();
        String[] current = slots(user.get()).get(slotId);
        JsonObject outcome = new JsonObject();
        if (current == null) {
            outcome.addProperty("__typename", "NGPProgress_SlotNotFoundError");
        } else {
            outcome.addProperty("__typename", "NGPProgress_Slot");
            outcome.addProperty("slotClientId", slotId);
            outcome.add("currentSnapshot", snapshot(current));
        }
        return reply("ngpProgress_slot", outcome);
    }

    synchronized String answerSlotIds(JsonObject request) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> entry : slots(user.get()).entrySet()) {
            JsonObject snapshot = new JsonObject();
            snapshot.addProperty("id", entry.getValue()[0]);
            JsonObject slot = new JsonObject();
            slot.addProperty("slotClientId", entry.getKey());
            slot.add("currentSnapshot", snapshot);
            list.add(slot);
        }
        return reply("ngpProgress_slots", list);
    }

    private Map<String, String[]> slots(String profile) {
        return slotsByProfile.computeIfAbsent(Objects.toString(profile, ""), key -> new LinkedHashMap<>());
    }

    private static void conflict(JsonObject outcome, String[] current) {
        outcome.addProperty("__typename", "NGPProgress_SlotConflictError");
        outcome.add("currentSnapshot", snapshot(current));
    }

    private static JsonObject snapshot(String[] slot) {
        JsonObject download = new JsonObject();
        download.addProperty("base64Data", slot[1]);
        JsonObject snapshot = new JsonObject();
        snapshot.addProperty("__typename", "NGPProgress_Snapshot");
        snapshot.addProperty("id", slot[0]);
        snapshot.add("directDownload", download);
        return snapshot;
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String reply(String field, JsonElement outcome) {
        JsonObject data = new JsonObject();
        data.add(field, outcome);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }
}
