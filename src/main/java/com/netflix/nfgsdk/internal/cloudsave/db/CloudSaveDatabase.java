package com.netflix.nfgsdk.internal.cloudsave.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.netflix.nfgsdk.internal.cloudsave.db.d.DatabaseEncryption;

/**
 * The cloud-save database: slot_table alone, at schema version 1 (CloudSaveDatabase_Impl).
 */
@Database(entities = {Slot.class}, version = 1)
public abstract class CloudSaveDatabase extends RoomDatabase {
    public abstract SlotDao getSlotDao();

    /**
     * Opens the database file of that name, encrypted with the key the key holder keeps.
     */
    public static CloudSaveDatabase build(Context context, String name) {
        RoomDatabase.Builder<CloudSaveDatabase> builder = Room.databaseBuilder(context, CloudSaveDatabase.class, name);
        return new DatabaseEncryption(context).applyEncryption(builder).build();
    }
}
