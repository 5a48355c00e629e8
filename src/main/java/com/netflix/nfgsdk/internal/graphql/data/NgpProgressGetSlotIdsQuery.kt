/*
 * Builds the Apollo query that lists progress slots, each with its client id and the id of its
 * current snapshot. NetworkError.SlotsAdapter parses the reply into Data, and
 * NgpProgressGetSlotIdsSelections supplies the compiled selection. The companion holds a key and a
 * decode routine, which together produce the root field's name at run time.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.graphics.Color
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.QueryType

// Query: NgpProgressGetSlotIds
// Operation: query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }

class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {

    data class NgpProgress_slot(
        private val slotClientId: String,
        private val currentSnapshot: CurrentSnapshot,
    ) {
        fun getSlotClientId(): String = slotClientId

        fun getCurrentSnapshot(): CurrentSnapshot = currentSnapshot

        override fun toString(): String =
            "NgpProgress_slot(slotClientId=" + slotClientId + ", currentSnapshot=" + currentSnapshot + ")"
    }

    data class CurrentSnapshot(
        private val id: String,
    ) {
        fun getId(): String = id

        override fun toString(): String = "CurrentSnapshot(id=" + id + ")"
    }

    data class Data(
        private val ngpProgressSlots: List<NgpProgress_slot>,
    ) : Query.Data {
        fun getNgpProgressSlots(): List<NgpProgress_slot> = ngpProgressSlots

        /**
         * Prints the list under the schema name ngpProgress_slots rather than the property name.
         */
        override fun toString(): String = "Data(ngpProgress_slots=" + ngpProgressSlots + ")"
    }

    override fun id(): String = ""

    override fun document(): String =
        "query NgpProgressGetSlotIds { ngpProgress_slots { slotClientId currentSnapshot { id } } }"

    override fun name(): String = "NgpProgressGetSlotIds"

    override fun adapter(): Adapter<Data> =
        com.netflix.nfgsdk.internal.graphql.data.d.NetworkError.SlotsAdapter.obj()

    /**
     * Color.alpha(0) is 0, so decode gets a mask of 1; the root field's name is computed on each
     * call rather than written as a literal.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = decode("", 1 - Color.alpha(0)).intern(),
        type = QueryType.type as CompiledType
    )
            .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProgressGetSlotIdsSelections.selections())
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This query has no variables.
    }

    companion object JSONException {
        private var key: Long = 0L

        /**
         * The companion's init calls initKey before decode can be reached, so decode always reads
         * the assigned key.
         */
        init {
            initKey()
        }

        // Decodes an obfuscated string: each char past the 4-char header is xored
        // with a header char and a position-dependent multiple of the key.
        private fun decode(encoded: String?, mask: Int): String {
            val encodedChars = encoded?.toCharArray()
            // The loop index and offset live in shared static fields of ResourceLocationType, so
            // the whole pass holds the lock on its values object; without it, two decodes running
            // at once would overwrite each other's counters.
            val decoded: String = synchronized(com.e.d.Request.ResourceLocationType.values) {
                val chars: CharArray = com.e.d.Request.ResourceLocationType.values(key, encodedChars, mask)
                com.e.d.Request.ResourceLocationType.valueOf = 4
                while (com.e.d.Request.ResourceLocationType.valueOf < chars.size) {
                    com.e.d.Request.ResourceLocationType.NetworkError = com.e.d.Request.ResourceLocationType.valueOf - 4
                    // For example, at index 6 the offset is 2, so chars[6] is xored with chars[2]
                    // and with 2 * key, and toInt().toChar() keeps only the low 16 bits of that
                    // Long.
                    chars[com.e.d.Request.ResourceLocationType.valueOf] = (chars[com.e.d.Request.ResourceLocationType.valueOf].code.toLong() xor chars[com.e.d.Request.ResourceLocationType.valueOf % 4].code.toLong() xor (com.e.d.Request.ResourceLocationType.NetworkError * key)).toInt().toChar()
                    com.e.d.Request.ResourceLocationType.valueOf++
                }
                // The four header chars only feed the xor and are left out of the result.
                String(chars, 4, chars.size - 4)
            }
            return decoded
        }

        private fun initKey() {
            key = 7769225100412386243L
        }
    }
}
