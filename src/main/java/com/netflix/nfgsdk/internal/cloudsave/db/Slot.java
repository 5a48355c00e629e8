package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One row of slot_table: a profile's slot in one state. A slot holds at most one row per state, so
 * a change waiting for the server sits beside the content the server last confirmed.
 */
@Entity(tableName = "slot_table", primaryKeys = {"profile_guid", "slot_id", "state"})
public final class Slot {
    /** The content the server holds under lastSnapshotId. */
    public static final int STATE_SYNCED = 0;
    /** A save not yet confirmed by the server. */
    public static final int STATE_PENDING_SAVE = 1;
    /** A delete not yet confirmed by the server. */
    public static final int STATE_PENDING_DELETE = 2;

    @NonNull
    @ColumnInfo(name = "profile_guid")
    public final String profileGuid;

    @NonNull
    @ColumnInfo(name = "slot_id")
    public final String slotId;

    /** The slot's data in base64, as the server takes and gives it. */
    @ColumnInfo(name = "content")
    public final String content;

    @ColumnInfo(name = "state")
    public final int state;

    /** The server snapshot this row's content is based on; null before the first save reaches it. */
    @ColumnInfo(name = "last_snapshot_id")
    public final String lastSnapshotId;

    /** Names the request that carries this row's change to the server. */
    @ColumnInfo(name = "request_uuid")
    public final String requestUuid;

    public Slot(@NonNull String profileGuid, @NonNull String slotId, String content, int state, String lastSnapshotId, String requestUuid) {
        this.profileGuid = profileGuid;
        this.slotId = slotId;
        this.content = content;
        this.state = state;
        this.lastSnapshotId = lastSnapshotId;
        this.requestUuid = requestUuid;
    }
}
