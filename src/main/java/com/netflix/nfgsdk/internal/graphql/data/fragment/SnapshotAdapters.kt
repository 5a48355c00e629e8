/*
 * Converts Snapshot to and from JSON. SnapshotAdapter reads id and directDownload by name and
 * hands directDownload to DirectDownloadAdapter through an unbuffered, nullable object wrapper.
 * That wrapper handles JSON null and the object braces. Like the other adapters, the top-level
 * toJson writes only names and values, so the caller must open the enclosing object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class SnapshotAdapters {
    object SnapshotAdapter : Adapter<Snapshot> {
        private val fieldNames = listOf("id", "directDownload")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Snapshot {
            var id: String? = null
            var directDownload: Snapshot.DirectDownload? = null
            // A repeated key overwrites the earlier value, and any other selectName result ends
            // the loop.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> directDownload = DirectDownloadAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // Example: {"id":"a","directDownload":null} gives Snapshot("a", null), the same result
            // as omitting directDownload, while a missing id throws NullPointerException.
            return Snapshot(
                id = id!!,
                directDownload = directDownload
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Snapshot
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("directDownload")
            // A null directDownload is written as JSON null under its name, not left out.
            DirectDownloadAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.directDownload)
        }
    }

    object DirectDownloadAdapter : Adapter<Snapshot.DirectDownload> {
        private val fieldNames = listOf("base64Data")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Snapshot.DirectDownload {
            var base64Data: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> base64Data = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing base64Data throws NullPointerException, and the string is kept as read,
            // not decoded.
            return Snapshot.DirectDownload(
                base64Data = base64Data!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Snapshot.DirectDownload
        ) {
            writer.name("base64Data")
            StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
        }
    }
}
