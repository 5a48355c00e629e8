package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSave.Outcome
import com.netflix.android.api.cloudsave.CloudSave.SlotCallback
import com.netflix.android.api.cloudsave.CloudSave.SlotIdsCallback
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotQuery

/**
 * Carries a pending save or delete to the server through the MSL agent, and asks it for its slots.
 * Once the server confirms or answers, the slot table follows it on the query executor, then the
 * callback is told the outcome.
 */
class SlotOperations(private val database: CloudSaveDatabase, private val msl: MslAgent) {

    /** Saves the pending row over the snapshot it is based on; a newer snapshot gives SLOT_CONFLICT. */
    fun save(pending: Slot, callback: SlotCallback) {
        send(OperationRequest(
            NgpProgressSaveSlotMutation(pending.slotId, pending.lastSnapshotId, pending.content ?: "", null),
            "NgpProgressSaveSlotRequest",
            { data ->
                val result = data.ngpProgressSaveSlot
                val success = result?.onNGPProgress_SaveSlotSuccess
                when {
                    success != null -> update(callback) {
                        val dao = database.getSlotDao()
                        val current = dao.getSlot(pending.profileGuid, pending.slotId).firstOrNull { it.state == Slot.STATE_PENDING_SAVE }
                        if (current?.requestUuid == pending.requestUuid) {
                            dao.delete(pending.profileGuid, pending.slotId, Slot.STATE_PENDING_SAVE)
                        }
                        dao.insert(Slot(pending.profileGuid, pending.slotId, pending.content, Slot.STATE_SYNCED, success.slot.currentSnapshot.snapshot.id, null))
                    }
                    result?.onNGPProgress_SlotConflictError != null -> callback.onResult(Outcome.SLOT_CONFLICT)
                    else -> callback.onResult(outcomeOf(result?.__typename))
                }
            },
            { callback.onResult(Outcome.ERROR) }), callback)
    }

    /** Deletes the slot at the snapshot the pending delete names; once done no row of it stays. */
    fun delete(pending: Slot, callback: SlotCallback) {
        send(OperationRequest(
            NgpProgressDeleteSlotMutation(pending.slotId, pending.lastSnapshotId),
            "NgpProgressDeleteSlotRequest",
            { data ->
                val result = data.ngpProgress_deleteSlot
                when {
                    result?.onNGPProgress_DeleteSlotSuccess != null -> update(callback) {
                        database.getSlotDao().deleteSlot(pending.profileGuid, pending.slotId)
                    }
                    result?.onNGPProgress_SlotConflictError != null -> callback.onResult(Outcome.SLOT_CONFLICT)
                    else -> callback.onResult(outcomeOf(result?.__typename))
                }
            },
            { callback.onResult(Outcome.ERROR) }), callback)
    }

    /** Asks the server for the ids of the slots it holds; a failed request tells ERROR with no ids. */
    fun slotIds(callback: SlotIdsCallback) {
        val failed = SlotCallback { callback.onResult(it, emptyList()) }
        send(OperationRequest(
            NgpProgressGetSlotIdsQuery(),
            "NgpProgressGetSlotIdsRequest",
            { data -> callback.onResult(Outcome.SUCCESS, data.getNgpProgressSlots().map { it.getSlotClientId() }) },
            { failed.onResult(Outcome.ERROR) }), failed)
    }

    /** Reads the slot from the server; a slot it holds is kept as synced, with its snapshot, before SUCCESS is told. */
    fun read(profileGuid: String, slotId: String, callback: SlotCallback) {
        send(OperationRequest(
            NgpProgressGetSlotQuery(slotId),
            "NgpProgressGetSlotRequest",
            { data ->
                val result = data.getNgpProgressSlot()
                val snapshot = result?.getOnNGPProgress_Slot()?.getCurrentSnapshot()?.getSnapshot()
                if (snapshot != null) {
                    update(callback) {
                        database.getSlotDao().insert(Slot(profileGuid, slotId, snapshot.directDownload?.base64Data, Slot.STATE_SYNCED, snapshot.id, null))
                    }
                } else {
                    callback.onResult(outcomeOf(result?.getTypename()))
                }
            },
            { callback.onResult(Outcome.ERROR) }), callback)
    }

    private fun send(request: OperationRequest<*>, callback: SlotCallback) {
        if (!msl.addRequest(request)) {
            callback.onResult(Outcome.ERROR)
        }
    }

    private fun update(callback: SlotCallback, change: () -> Unit) {
        database.queryExecutor.execute {
            database.runInTransaction(change)
            callback.onResult(Outcome.SUCCESS)
        }
    }

    /** The outcomes the server gives as error types outside the operations' selections. */
    private fun outcomeOf(typename: String?): Outcome = when (typename) {
        "NGPProgress_SlotNotFoundError" -> Outcome.SLOT_NOT_FOUND
        "NGPProgress_SlotLimitExceededError" -> Outcome.SLOT_LIMIT_EXCEEDED
        "NGPProgress_SizeLimitExceededError" -> Outcome.SIZE_LIMIT_EXCEEDED
        else -> Outcome.ERROR
    }
}
