/*
 * Writes the variables of NgpProgressSaveSlotMutation as four named JSON fields and refuses to
 * read them back.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation

public object NgpProgressSaveSlotVariablesAdapter : Adapter<NgpProgressSaveSlotMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProgressSaveSlotMutation {
        // Reading these variables from JSON always fails with this exception, so the adapter is
        // write-only.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The caller must already have opened the enclosing object, since only names and values are
     * written here; slotName and base64Data use the non-null StringAdapter, while snapShotId and
     * crc may be written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressSaveSlotMutation) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
        writer.name("base64Data")
        StringAdapter.toJson(writer, customScalarAdapters, value.base64Data)
        writer.name("crc")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crc)
    }
}
