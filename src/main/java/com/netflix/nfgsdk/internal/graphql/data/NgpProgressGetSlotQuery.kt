/*
 * Describes the NgpProgressGetSlot GraphQL query to the Apollo runtime. The slotName given to the
 * constructor is written as the $slotName variable by serializeVariables, and document() passes it
 * as the slotClientId argument of ngpProgress_slot. The adapter from adapter() reads the response
 * into Data. Its nested classes mirror the selection set: NgpProgress_slot holds __typename and
 * the NGPProgress_Slot branch, and that branch holds the slot id and a CurrentSnapshot wrapping
 * the Snapshot fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.Snapshot

// Query: NgpProgressGetSlot
// Operation: reads one progress slot by its client id, with its current snapshot and data.

class NgpProgressGetSlotQuery(
    private val slotName: String,
) : Query<NgpProgressGetSlotQuery.Data> {

    /**
     * ngpProgressSlot may be null, so callers must check it before reaching any slot field.
     */
    data class Data(
        private val ngpProgressSlot: NgpProgress_slot?,
    ) : Query.Data {
        fun getNgpProgressSlot(): NgpProgress_slot? = ngpProgressSlot
    }

    /**
     * The slot part is set only when __typename is NGPProgress_Slot.
     */
    data class NgpProgress_slot(
        private val __typename: String,
        private val onNGPProgress_Slot: OnNGPProgress_Slot?,
    ) {
        fun getTypename(): String = __typename

        fun getOnNGPProgress_Slot(): OnNGPProgress_Slot? = onNGPProgress_Slot
    }

    /**
     * Both fields are non-null, so once this branch is present a slot id and a snapshot are always
     * available.
     */
    data class OnNGPProgress_Slot(
        private val slotClientId: String,
        private val currentSnapshot: CurrentSnapshot,
    ) {
        fun getSlotClientId(): String = slotClientId

        fun getCurrentSnapshot(): CurrentSnapshot = currentSnapshot
    }

    /**
     * The Snapshot fragment brings the snapshot id and directDownload.base64Data, selected beside
     * __typename in the document.
     */
    data class CurrentSnapshot(
        private val __typename: String,
        private val snapshot: Snapshot,
    ) {
        fun getTypename(): String = __typename

        fun getSnapshot(): Snapshot = snapshot
    }

    override fun id(): String = "5ea5e0c7ba65d16d06e2fd6c64dabd11540e8c35ae2567b5a50dc71dffa42e0e"

    override fun document(): String =
        "query NgpProgressGetSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

    override fun name(): String = "NgpProgressGetSlot"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match $slotName in document(). The value is written as a plain string
        // although the variable is declared ID!.
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, slotName)
    }

    override fun adapter(): Adapter<Data> =
        com.netflix.nfgsdk.internal.graphql.data.d.AccountData.SlotWrapperAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.QueryType.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProgressGetSlotSelections.selections())
        .build()
}
