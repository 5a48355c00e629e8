/*
 * Builds an Apollo GraphQL mutation that deletes a progress slot, optionally tied to the snapshot
 * id the caller believes is current. Apollo writes the two variables through serializeVariables
 * and sends document() or id(). It then parses the reply through adapter() into Data, which holds
 * either a conflict carrying the current snapshot or a success with the slot and last snapshot
 * ids. rootField's name is computed at runtime by unscramble, which reads the companion table that
 * init fills before first use.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.e.d.Request

/**
 * slotName feeds the required ID! variable, while snapShotId may be null because $snapShotId is
 * declared without "!" in document().
 */
data class NgpProgressDeleteSlotMutation(
    val slotName: String,
    val snapShotId: String?,
) : Mutation<NgpProgressDeleteSlotMutation.Data> {
    /**
     * Writing the variables is delegated to a helper that receives this mutation instance.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) = com.netflix.nfgsdk.internal.graphql.data.d.NgpProgressDeleteSlotVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.d.JSONException.DataAdapter.obj()

    /**
     * View.combineMeasuredStates(0, 0) ORs two zero states and returns 0, so length is 4, which
     * keeps all four chars that the two input ints yield.
     */
    override fun rootField(): CompiledField = CompiledField.Builder((unscramble(intArrayOf(331084581, 67997421), 4 - View.combineMeasuredStates(0, 0)) as java.lang.String).intern(), com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type as CompiledType).selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProgressDeleteSlotSelections.selections()).build()

    override fun id(): String = "8a984bfb7e9a1644d9a4fdb6b89de2bb016d2fd5732a471733ce36340fafd836"

    /**
     * $slotName maps to slotClientId and $snapShotId to currentSnapshotId, and the union result is
     * resolved by __typename into the conflict or success branch.
     */
    override fun document(): String = "mutation NgpProgressDeleteSlot(${'$'}slotName: ID!, ${'$'}snapShotId: ID) { ngpProgress_deleteSlot(data: { slotClientId: ${'$'}slotName currentSnapshotId: ${'$'}snapShotId } ) { __typename ... on NGPProgress_SlotConflictError { currentSnapshot { __typename ...snapshot } } ... on NGPProgress_DeleteSlotSuccess { slotClientId lastSnapshotId } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

    override fun name(): String = "NgpProgressDeleteSlot"

    data class Data(val ngpProgress_deleteSlot: NgpProgress_deleteSlot?) : Mutation.Data

    /**
     * Only the on* field matching __typename is filled, and both stay null for any other result
     * type.
     */
    data class NgpProgress_deleteSlot(val __typename: String, val onNGPProgress_SlotConflictError: OnNGPProgress_SlotConflictError?, val onNGPProgress_DeleteSlotSuccess: OnNGPProgress_DeleteSlotSuccess?)

    data class OnNGPProgress_SlotConflictError(val currentSnapshot: CurrentSnapshot?)

    /**
     * The snapshot fragment is parsed into Snapshot, holding the id and base64Data.
     */
    data class CurrentSnapshot(val __typename: String, val snapshot: com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot)

    data class OnNGPProgress_DeleteSlotSuccess(val slotClientId: String, val lastSnapshotId: String)

    companion object {
        /**
         * Starts empty and is replaced by loadTable, and unscramble works on a clone so the shared
         * copy never changes.
         */
        private var table: IntArray = IntArray(0)

        // Decodes an obfuscated string: each pair of ints is run through 16 Feistel rounds keyed by the table.
        @JvmStatic
        private fun unscramble(ints: IntArray, length: Int): String {
            // The block index and both halves live in static fields of Request, so the lock keeps
            // concurrent callers from overwriting each other's state.
            synchronized(Request.valueOf) {
                val hexChars = CharArray(4)
                // Each int yields two chars, so every pair of ints fills four slots, and ints.size
                // must be even or ints[i + 1] overruns.
                val result = CharArray(ints.size shl 1)
                val keys = table.clone()
                Request.JSONException = 0
                while (Request.JSONException < ints.size) {
                    hexChars[0] = (ints[Request.JSONException] shr 16).toChar()
                    hexChars[1] = ints[Request.JSONException].toChar()
                    hexChars[2] = (ints[Request.JSONException + 1] shr 16).toChar()
                    hexChars[3] = ints[Request.JSONException + 1].toChar()
                    // The high and low 16-bit chars are recombined, giving back each input int as
                    // one 32-bit half.
                    Request.AuthFailureError = (hexChars[0].code shl 16) + hexChars[1].code
                    Request.NetworkError = (hexChars[2].code shl 16) + hexChars[3].code

                    Request.AuthFailureError(keys)

                    // Rounds use keys[0] to keys[15], then the final swap is undone and keys[16]
                    // and keys[17] are applied to the halves.
                    for (round in 0 until 16) {
                        Request.AuthFailureError = Request.AuthFailureError xor keys[round]
                        Request.NetworkError = Request.values(Request.AuthFailureError) xor Request.NetworkError
                        val swap = Request.AuthFailureError
                        Request.AuthFailureError = Request.NetworkError
                        Request.NetworkError = swap
                    }
                    val swap = Request.AuthFailureError
                    Request.AuthFailureError = Request.NetworkError
                    Request.NetworkError = swap xor keys[16]
                    Request.AuthFailureError = Request.AuthFailureError xor keys[17]

                    hexChars[0] = (Request.AuthFailureError ushr 16).toChar()
                    hexChars[1] = Request.AuthFailureError.toChar()
                    hexChars[2] = (Request.NetworkError ushr 16).toChar()
                    hexChars[3] = Request.NetworkError.toChar()

                    Request.AuthFailureError(keys)
                    result[Request.JSONException shl 1] = hexChars[0]
                    result[(Request.JSONException shl 1) + 1] = hexChars[1]
                    result[(Request.JSONException shl 1) + 2] = hexChars[2]
                    result[(Request.JSONException shl 1) + 3] = hexChars[3]
                    // The index steps by two because each block consumes two ints.
                    Request.JSONException += 2
                }
                // Truncation to length drops trailing chars, so with two ints and length 4 nothing
                // is dropped.
                return String(result, 0, length)
            }
        }

        init {
            loadTable()
        }

        @JvmStatic
        fun loadTable() {
            // Holds 18 entries, matching the 16 round keys plus the two final ones that unscramble
            // indexes.
            table = intArrayOf(
                332707634, -570812689, 498707795, -35516830, 365797032, -380881450, 1274884454, 1114249720,
                1031704754, -1982937258, -1118461766, 515895065, 2004004885, 1824083012, -1857278401, 1490325331,
                -1581793339, -90086491
            )
        }
    }
}
