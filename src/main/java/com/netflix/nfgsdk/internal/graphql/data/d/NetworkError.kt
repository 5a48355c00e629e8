/*
 * Holds a response's status code, body bytes, headers and cache flag, and includes adapters for
 * the slot-ID query's JSON. SlotsAdapter reads the ngpProgress_slots array and passes each element
 * to SlotAdapter. SlotAdapter passes the currentSnapshot field to SnapshotAdapter. None of these
 * adapters rewinds, so they use obj() without buffering, and every field they read is required.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public open class NetworkError public constructor(
    @JvmField public var statusCode:Int = 0,
    @JvmField public var data: ByteArray? = null,
    @JvmField public var headers: Map<String, String>? = null,
    @JvmField public var fromCache: Boolean = false
) {
    /**
     * Example: NetworkError(bytes, headers) gives statusCode 200 and fromCache false.
     */
    public constructor(
        data: ByteArray?,
        headers: Map<String, String>?) : this(
            200, data, headers, false)

    public companion object {
        // No-op.
        @JvmStatic
        public fun log(throwable: Throwable?, msg: String?, vararg args: Any?) {

        }
    }

    /**
     * Top-level adapter for the query data; the slot list is required.
     */
    object SlotsAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data> {
        private val responseNames = listOf(
                "ngpProgress_slots"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data {
            var slots: List<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot>? = null
            loop@ while (true) {
                when(reader.selectName(responseNames)) {
                    // list() reads a JSON array and builds each element through SlotAdapter; an
                    // empty array gives an empty list.
                    0 -> slots = SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Throws NullPointerException if ngpProgress_slots never appeared.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data(
                    slots!!
            )
        }

        public override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.Data
        ) {
            writer.name("ngpProgress_slots")
            SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.getNgpProgressSlots())
        }
    }

    /**
     * Reads one slot: its client ID and its current snapshot.
     */
    object SlotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot> {
        private val responseNames = listOf(
                "slotClientId",
                "currentSnapshot"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot {
            var slotClientId: String? = null
            var currentSnapshot: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot? = null
            loop@ while (true) {
                when(reader.selectName(responseNames)) {
                    0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Plain obj() is enough here because SnapshotAdapter reads fields in a single
                    // pass and never rewinds.
                    1 -> currentSnapshot = SnapshotAdapter.obj().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            // Both fields are required; if either is missing, its !! throws.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot(
                    slotClientId!!,
                    currentSnapshot!!
            )
        }

        public override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.NgpProgress_slot
        ) {
            writer.name("slotClientId")
            StringAdapter.toJson(writer, customScalarAdapters, value.getSlotClientId())

            writer.name("currentSnapshot")
            SnapshotAdapter.obj().toJson(writer, customScalarAdapters,
                    value.getCurrentSnapshot())
        }
    }

    /**
     * Reads a snapshot reference that carries only its id.
     */
    object SnapshotAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot> {
        private val responseNames = listOf(
                "id"
        )

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot {
            var id: String? = null
            loop@ while (true) {
                when(reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A snapshot object without an id throws NullPointerException here.
            return com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot(
                    id!!
            )
        }

        public override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery.CurrentSnapshot
        ) {
            // Like the other adapters, writes into an object the caller has opened.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.getId())
        }
    }}
