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
) : Query<NgpProgressGetSlotQuery.values> {

    data class values(
        private val ngpProgressSlot: NetworkError?,
    ) : Query.Data {
        fun NetworkError(): NetworkError? = ngpProgressSlot
    }

    /**
     * The slot part is set only when __typename is NGPProgress_Slot.
     */
    data class NetworkError(
        private val __typename: String,
        private val onNGPProgress_Slot: JSONException?,
    ) {
        fun NetworkError(): String = __typename

        fun AuthFailureError(): JSONException? = onNGPProgress_Slot
    }

    data class JSONException(
        private val slotClientId: String,
        private val currentSnapshot: valueOf_2,
    ) {
        fun AuthFailureError(): String = slotClientId

        fun NetworkError(): valueOf_2 = currentSnapshot
    }

    data class valueOf_2(
        private val __typename: String,
        private val snapshot: Snapshot,
    ) {
        fun AuthFailureError(): String = __typename

        fun valueOf(): Snapshot = snapshot
    }

    override fun id(): String = "5ea5e0c7ba65d16d06e2fd6c64dabd11540e8c35ae2567b5a50dc71dffa42e0e"

    override fun document(): String =
        "query NgpProgressGetSlot(\$slotName: ID!) { ngpProgress_slot(slotClientId: \$slotName) { __typename ... on NGPProgress_Slot { slotClientId currentSnapshot { __typename ...snapshot } } } }  fragment snapshot on NGPProgress_Snapshot { id directDownload { base64Data } }"

    override fun name(): String = "NgpProgressGetSlot"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, slotName)
    }

    override fun adapter(): Adapter<values> =
        com.netflix.nfgsdk.internal.graphql.data.d.AccountData.SlotWrapperAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.QueryType.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProgressGetSlotSelections.selections())
        .build()
}
