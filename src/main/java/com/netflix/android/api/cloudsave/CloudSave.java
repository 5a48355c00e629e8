package com.netflix.android.api.cloudsave;

import java.util.List;

/**
 * The game's saved-game slots, from NetflixSdk.getCloudSave. Each call works on the current
 * profile's slots and tells its callback the outcome on the main thread.
 */
public interface CloudSave {

    /** Saves the data in the slot, replacing what it held. */
    void saveSlot(String slotId, byte[] data, SlotCallback callback);

    /** Reads the data held in the slot. */
    void readSlot(String slotId, ReadSlotCallback callback);

    /** Lists the ids of the slots that hold data. */
    void getSlotIds(SlotIdsCallback callback);

    /** Deletes the slot. */
    void deleteSlot(String slotId, SlotCallback callback);

    enum Outcome {
        SUCCESS,
        SLOT_NOT_FOUND,
        /** The slot holds a newer save than the one this save or delete was based on. */
        SLOT_CONFLICT,
        SLOT_LIMIT_EXCEEDED,
        SIZE_LIMIT_EXCEEDED,
        ERROR
    }

    interface SlotCallback {
        void onResult(Outcome outcome);
    }

    interface ReadSlotCallback {
        /** data is null unless the outcome is SUCCESS. */
        void onResult(Outcome outcome, byte[] data);
    }

    interface SlotIdsCallback {
        void onResult(Outcome outcome, List<String> slotIds);
    }
}
