/*
 * Tracks one gameplay session at a time and logs its start, stop and heartbeat events, and also
 * holds the Apollo JSON adapters for the response of NgpProgressSaveSlotMutation. startGameplay
 * stamps the server time and a fresh random session id into shared fields, and stopGameplay logs a
 * stop event with that id and then clears it. The nested adapters read a save-slot payload
 * top-down: DataAdapter hands ngpProgress_saveSlot to SaveSlotAdapter, which reads __typename,
 * rewinds, and fills whichever conflict-error or success branch matches that type. Those branches
 * reach CurrentSnapshotAdapter or, through SlotAdapter, CurrentSnapshot1Adapter, and both rewind
 * again to parse the shared snapshot fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.AppHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation

/**
 * Session state lives in instance fields, so start, stop and heartbeat calls on one instance all
 * share a single session; the class and its session methods are open for overriding.
 */
public open class GameplaySessionLogger {
    /**
     * Server time of the last startGameplay call; it stays 0 until the first start, and the
     * elapsed-time expressions treat 0 as no start, which yields an elapsed time of 0.
     */
    private var startTime: Long = 0L
    /**
     * Null before any start and again after each stopGameplay.
     */
    private var sessionId: String? = null

    open fun startGameplay() {
        // Start the gameplay session
        startTime = com.netflix.mediaclient.util.ConnectivityUtils.getServerTime()
        // A new random id on every call, so a second start without a stop replaces the id and the
        // earlier session's id is lost.
        sessionId = java.util.UUID.randomUUID().toString()

        // Log the gameplay start event
        Logger.INSTANCE.logEvent(GameplayStart(sessionId))

        // Calculate the elapsed time
        val elapsedTime = if (startTime > 0L) com.netflix.mediaclient.util.ConnectivityUtils.getServerTime() - startTime else 0L
    }

    /**
     * Logs the stop with whatever sessionId holds, which is null if no start happened; startTime
     * is not reset here, so it keeps the last start time after the stop.
     */
    open fun stopGameplay() {
        // Stop the gameplay session

        // Calculate the elapsed time
        val elapsedTime = if (startTime > 0L) com.netflix.mediaclient.util.ConnectivityUtils.getServerTime() - startTime else 0L

        // Log the gameplay stop event
        Logger.INSTANCE.logEvent(GameplayStop(null, sessionId))

        // Cleared only after the event is logged so the stop still carries the id; a second stop
        // in a row therefore logs a null id.
        sessionId = null
    }

    /**
     * Logs a heartbeat whether or not a session is active; the event is built with no session id.
     */
    open fun sendHeartbeat() {
        // Log the app heartbeat event
        Logger.INSTANCE.logEvent(AppHeartbeat())

        // Calculate the elapsed time
        val elapsedTime = if (startTime > 0L) com.netflix.mediaclient.util.ConnectivityUtils.getServerTime() - startTime else 0L

        // Example: a start at server time 1000 and a heartbeat at 1600 give an elapsed time of 600
        // and enter this branch; before any start the elapsed time is 0 and the branch is skipped.
        if (elapsedTime > 0L) {
            val currentElapsedTime = if (startTime > 0L) com.netflix.mediaclient.util.ConnectivityUtils.getServerTime() - startTime else 0L
        }
    }

    /**
     * Returns the id from the last startGameplay, or null when no session is active.
     */
    open fun currentSessionId(): String? {
        return sessionId
    }

    /**
     * Reads a snapshot object in two passes, first only __typename and then, after a rewind, the
     * whole object through the Snapshot fragment adapter, so its reader must support rewind;
     * callers wrap it with obj(true) for that.
     */
    public object CurrentSnapshotAdapter : Adapter<NgpProgressSaveSlotMutation.CurrentSnapshot> {
        private val FIELD_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.CurrentSnapshot {
            var __typename: String? = null
            while (true) {
                // Only index 0 stores a value; the loop ends on any other result, which is how
                // selectName reports that no further listed name remains.
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws IllegalStateException when the object has no __typename, before any fragment
            // parsing starts.
            checkNotNull(__typename) { "__typename was not found" }

            // Returns to the start of the object so that the fragment adapter sees every field,
            // including the ones the loop above passed over.
            reader.rewind()
            val snapshot = com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.fromJson(reader, customScalarAdapters)
            return NgpProgressSaveSlotMutation.CurrentSnapshot(__typename, snapshot)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.CurrentSnapshot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, mirroring
            // the two-pass read.
            com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Reads the conflict-error branch of a save-slot result; currentSnapshot stays null when the
     * field is absent or null in the JSON.
     */
    public object SlotConflictErrorAdapter : Adapter<NgpProgressSaveSlotMutation.OnNGPProgressSlotConflictError> {
        private val FIELD_NAMES = listOf("currentSnapshot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.OnNGPProgressSlotConflictError {
            var currentSnapshot: NgpProgressSaveSlotMutation.CurrentSnapshot? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // obj(true) buffers the nested object so that CurrentSnapshotAdapter's rewind can
                    // work. nullable() turns a JSON null into a null currentSnapshot.
                    0 -> currentSnapshot = CurrentSnapshotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NgpProgressSaveSlotMutation.OnNGPProgressSlotConflictError(currentSnapshot)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProgressSaveSlotMutation.OnNGPProgressSlotConflictError
        ) {
            // The name is always written, so a null currentSnapshot comes out as an explicit JSON
            // null.
            writer.name("currentSnapshot")
            CurrentSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Root of the response parse; when ngpProgress_saveSlot is absent or null, Data holds null.
     */
    public object DataAdapter : Adapter<NgpProgressSaveSlotMutation.Data> {
        private val FIELD_NAMES = listOf("ngpProgress_saveSlot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.Data {
            var ngpProgress_saveSlot: NgpProgressSaveSlotMutation.NgpProgressSaveSlot? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // obj(true) buffers the save-slot object because SaveSlotAdapter rewinds it up
                    // to twice.
                    0 -> ngpProgress_saveSlot = SaveSlotAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NgpProgressSaveSlotMutation.Data(ngpProgress_saveSlot)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.Data) {
            writer.name("ngpProgress_saveSlot")
            SaveSlotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgressSaveSlot)
        }
    }

    public object SaveSlotAdapter : Adapter<NgpProgressSaveSlotMutation.NgpProgressSaveSlot> {
        private val FIELD_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.NgpProgressSaveSlot {
            var __typename: String? = null
            // Both branch values stay null unless __typename matches the branch's type.
            var asSlotConflictError: NgpProgressSaveSlotMutation.OnNGPProgressSlotConflictError? = null
            var asSaveSlotSuccess: NgpProgressSaveSlotMutation.OnNGPProgressSaveSlotSuccess? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(__typename) { "__typename was not found"
            }

            // Each branch adapter reads the object from its start, so a rewind is needed before
            // each check, whether or not the previous branch ran.
            reader.rewind()
            // evaluate tests __typename against the listed type, so for
            // NGPProgress_SlotConflictError only asSlotConflictError is filled, and an unknown
            // type leaves both branches null.
            if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
                asSlotConflictError = SlotConflictErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            if (possibleTypes("NGPProgress_SaveSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                asSaveSlotSuccess = SaveSlotSuccessAdapter.fromJson(reader, customScalarAdapters)
            }
            return NgpProgressSaveSlotMutation.NgpProgressSaveSlot(__typename, asSlotConflictError, asSaveSlotSuccess)
        }

        /**
         * Writes __typename and then merges the fields of each non-null branch into the same
         * object; a null branch writes nothing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.NgpProgressSaveSlot) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            value.onNGPProgress_SlotConflictError?.let { SlotConflictErrorAdapter.toJson(writer, customScalarAdapters, it) }
            value.onNGPProgress_SaveSlotSuccess?.let { SaveSlotSuccessAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Both fields are required; slotClientId is read as a non-null string and currentSnapshot as a
     * non-null object.
     */
    public object SlotAdapter : Adapter<NgpProgressSaveSlotMutation.Slot> {
        private val FIELD_NAMES = listOf("slotClientId", "currentSnapshot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.Slot {
            var slotClientId: String? = null
            var currentSnapshot: NgpProgressSaveSlotMutation.CurrentSnapshot1? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) is needed because CurrentSnapshot1Adapter rewinds. Without nullable(), a
                    // JSON null here is not accepted.
                    1 -> currentSnapshot = CurrentSnapshot1Adapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws NullPointerException if either field was missing from the JSON.
            return NgpProgressSaveSlotMutation.Slot(slotClientId!!, currentSnapshot!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.Slot) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
            writer.name("currentSnapshot")
            CurrentSnapshot1Adapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
        }
    }

    /**
     * Same two-pass read as CurrentSnapshotAdapter, producing the CurrentSnapshot1 type held by
     * Slot.
     */
    public object CurrentSnapshot1Adapter : Adapter<NgpProgressSaveSlotMutation.CurrentSnapshot1> {
        private val FIELD_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.CurrentSnapshot1 {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            checkNotNull(__typename) { "__typename was not found" }
            reader.rewind()
            val snapshot = com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.fromJson(reader, customScalarAdapters)
            return NgpProgressSaveSlotMutation.CurrentSnapshot1(__typename, snapshot)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.CurrentSnapshot1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            com.netflix.nfgsdk.internal.graphql.data.fragment.SnapshotAdapters.SnapshotAdapter.toJson(writer, customScalarAdapters, value.snapshot)
        }
    }

    /**
     * Reads the success branch of a save-slot result, whose slot field is required.
     */
    public object SaveSlotSuccessAdapter : Adapter<NgpProgressSaveSlotMutation.OnNGPProgressSaveSlotSuccess> {
        private val FIELD_NAMES = listOf("slot")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation.OnNGPProgressSaveSlotSuccess {
            var slot: NgpProgressSaveSlotMutation.Slot? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // Plain obj() is enough because SlotAdapter never rewinds.
                    0 -> slot = SlotAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws NullPointerException when the slot field is missing.
            return NgpProgressSaveSlotMutation.OnNGPProgressSaveSlotSuccess(slot!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation.OnNGPProgressSaveSlotSuccess) {
            writer.name("slot")
            SlotAdapter.obj().toJson(writer, customScalarAdapters, value.slot)
        }
    }
}
