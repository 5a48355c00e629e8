/*
 * Declares the queries CloudSaveClient and SlotOperations run on the slot table, each scoped to
 * one profile.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The slot table's queries; SlotDao_Impl holds their bodies.
 */
@Dao
public interface SlotDao {
    /**
     * Replaces a row with the same profile, slot and state, keeping one row per state.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Slot slot);

    @Query("SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ?")
    List<Slot> getSlot(String profileGuid, String slotId);

    @Query("SELECT * FROM slot_table WHERE profile_guid = ?")
    List<Slot> getSlots(String profileGuid);

    @Query("DELETE FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ?")
    void delete(String profileGuid, String slotId, int state);

    /**
     * Unlike delete, drops all of the slot's rows at once.
     */
    @Query("DELETE FROM slot_table WHERE profile_guid = ? AND slot_id = ?")
    void deleteSlot(String profileGuid, String slotId);
}
