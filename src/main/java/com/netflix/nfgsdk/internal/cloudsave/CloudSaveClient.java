package com.netflix.nfgsdk.internal.cloudsave;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.SdkContext;
import com.netflix.nfgsdk.internal.cloudsave.c.CloudSaveConfig;
import com.netflix.nfgsdk.internal.cloudsave.d.SlotOperations;
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase;
import com.netflix.nfgsdk.internal.cloudsave.db.Slot;
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * {@link CloudSave} for the current profile over the slot table. A save or delete is kept as a
 * pending row beside the content the server last confirmed; reads and lists ask the server for what
 * it holds and see the pending change.
 * The table is worked on the database's query executor and outcomes are told on the main thread.
 */
public final class CloudSaveClient implements CloudSave {
    private final CloudSaveConfig config;
    private final SdkContext sdk;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CloudSaveDatabase database;

    public CloudSaveClient(CloudSaveConfig config, SdkContext sdk) {
        this.config = config;
        this.sdk = sdk;
    }

    @Override
    public void saveSlot(final String slotId, byte[] data, final SlotCallback callback) {
        final String content = Base64.encodeToString(data, Base64.NO_WRAP);
        final Slot[] pending = new Slot[1];
        work(outcome -> send(outcome, pending[0], true, callback), (dao, guid) -> {
            Slot synced = find(dao.getSlot(guid, slotId), Slot.STATE_SYNCED);
            String lastSnapshotId = synced == null ? null : synced.lastSnapshotId;
            database.runInTransaction(() -> {
                dao.delete(guid, slotId, Slot.STATE_PENDING_DELETE);
                dao.insert(pending[0] = new Slot(guid, slotId, content, Slot.STATE_PENDING_SAVE, lastSnapshotId, UUID.randomUUID().toString()));
            });
            return Outcome.SUCCESS;
        });
    }

    @Override
    public void readSlot(final String slotId, final ReadSlotCallback callback) {
        read(slotId, null, callback);
    }

    /**
     * Answers from the table. Without a pending save there, the server is asked first (server null:
     * not yet asked) and the slot it holds is kept as synced; a slot it does not hold is not found,
     * and where the request fails the table answers alone.
     */
    private void read(final String slotId, final Outcome server, final ReadSlotCallback callback) {
        final byte[][] data = new byte[1][];
        final SlotOperations operations = server == null ? operations() : null;
        work(outcome -> callback.onResult(outcome, data[0]), (dao, guid) -> {
            List<Slot> rows = dao.getSlot(guid, slotId);
            Slot slot = find(rows, Slot.STATE_PENDING_SAVE);
            if (slot == null) {
                if (operations != null) {
                    operations.read(guid, slotId, outcome -> read(slotId, outcome, callback));
                    return null;
                }
                slot = server == Outcome.SLOT_NOT_FOUND ? null : find(rows, Slot.STATE_SYNCED);
            }
            if (slot == null || slot.content == null || find(rows, Slot.STATE_PENDING_DELETE) != null) {
                return Outcome.SLOT_NOT_FOUND;
            }
            data[0] = Base64.decode(slot.content, Base64.NO_WRAP);
            return Outcome.SUCCESS;
        });
    }

    @Override
    public void getSlotIds(final SlotIdsCallback callback) {
        SlotOperations operations = operations();
        if (operations == null) {
            listSlots(null, callback);
        } else {
            operations.slotIds((outcome, ids) -> listSlots(outcome == Outcome.SUCCESS ? ids : null, callback));
        }
    }

    /**
     * Lists the server's slot ids with the table's pending saves added and its pending deletes left
     * out; without the server's ids (null: the request failed) the table's slots.
     */
    private void listSlots(final List<String> serverIds, final SlotIdsCallback callback) {
        final List<String> slotIds = new ArrayList<>();
        work(outcome -> callback.onResult(outcome, slotIds), (dao, guid) -> {
            List<Slot> rows = dao.getSlots(guid);
            Set<String> deleted = new HashSet<>();
            for (Slot row : rows) {
                if (row.state == Slot.STATE_PENDING_DELETE) {
                    deleted.add(row.slotId);
                }
            }
            Set<String> ids = serverIds == null ? new LinkedHashSet<>() : new LinkedHashSet<>(serverIds);
            for (Slot row : rows) {
                if (serverIds == null || row.state == Slot.STATE_PENDING_SAVE) {
                    ids.add(row.slotId);
                }
            }
            ids.removeAll(deleted);
            slotIds.addAll(ids);
            return Outcome.SUCCESS;
        });
    }

    @Override
    public void deleteSlot(final String slotId, final SlotCallback callback) {
        final Slot[] pending = new Slot[1];
        work(outcome -> send(outcome, pending[0], false, callback), (dao, guid) -> {
            List<Slot> rows = dao.getSlot(guid, slotId);
            if (rows.isEmpty() || find(rows, Slot.STATE_PENDING_DELETE) != null) {
                return Outcome.SLOT_NOT_FOUND;
            }
            // A save that never reached the server goes with no trace; a confirmed one waits for
            // the server's delete.
            Slot synced = find(rows, Slot.STATE_SYNCED);
            database.runInTransaction(() -> {
                dao.delete(guid, slotId, Slot.STATE_PENDING_SAVE);
                if (synced != null) {
                    dao.insert(pending[0] = new Slot(guid, slotId, null, Slot.STATE_PENDING_DELETE, synced.lastSnapshotId, UUID.randomUUID().toString()));
                }
            });
            return Outcome.SUCCESS;
        });
    }

    /**
     * Sends the pending save or delete that the local write made to the server through the MSL
     * agent; the table follows the server's outcome, which the callback is told on the main thread.
     * With nothing to send, or no MSL agent, the local outcome is told and the pending row stays.
     */
    private void send(Outcome outcome, Slot pending, boolean save, SlotCallback callback) {
        SlotOperations operations = operations();
        if (outcome != Outcome.SUCCESS || pending == null || operations == null) {
            callback.onResult(outcome);
        } else if (save) {
            operations.save(pending, result -> mainHandler.post(() -> callback.onResult(result)));
        } else {
            operations.delete(pending, result -> mainHandler.post(() -> callback.onResult(result)));
        }
    }

    /** Work on the table; null when it has handed its outcome on to be told later. */
    private interface SlotWork {
        Outcome run(SlotDao dao, String profileGuid);
    }

    /**
     * Runs the work on the query executor for the current profile and tells the outcome on the main
     * thread: ERROR when no profile is current or the table fails.
     */
    private void work(final SlotCallback callback, final SlotWork slotWork) {
        final String profileGuid = currentProfileGuid();
        final CloudSaveDatabase db = database();
        db.getQueryExecutor().execute(() -> {
            Outcome outcome = Outcome.ERROR;
            if (profileGuid != null) {
                try {
                    outcome = slotWork.run(db.getSlotDao(), profileGuid);
                } catch (RuntimeException e) {
                    outcome = Outcome.ERROR;
                }
            }
            final Outcome result = outcome;
            if (result != null) {
                mainHandler.post(() -> callback.onResult(result));
            }
        });
    }

    /** The slot operations over the MSL agent, or null when there is none. */
    private SlotOperations operations() {
        MslAgent msl = sdk.getPlatform().getServiceProvider().getAgent(MslAgent.class);
        return msl == null ? null : new SlotOperations(database(), msl);
    }

    private synchronized CloudSaveDatabase database() {
        if (database == null) {
            database = CloudSaveDatabase.build(sdk.getGameContext().getContext(), config.databaseName);
        }
        return database;
    }

    private String currentProfileGuid() {
        UserAgent userAgent = sdk.getPlatform().getServiceProvider().getAgent(UserAgent.class);
        UserProfile profile = userAgent == null ? null : userAgent.getCurrentProfile();
        return profile == null ? null : profile.getProfileGuid();
    }

    private static Slot find(List<Slot> rows, int state) {
        for (Slot row : rows) {
            if (row.state == state) {
                return row;
            }
        }
        return null;
    }
}
