/*
 * Writes the delete-slot mutation's two variables as named fields into a JSON object that the
 * caller must already have opened, since no beginObject or endObject is called here.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation

/**
 * Variables of NgpProgressDeleteSlot; snapShotId may be null and is written as JSON null.
 */
object NgpProgressDeleteSlotVariablesAdapter {
    /**
     * Lets Java callers call serializeVariables directly on the class, without INSTANCE.
     */
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProgressDeleteSlotMutation) {
        writer.name("slotName")
        // slotName uses StringAdapter, which takes only a non-null String.
        StringAdapter.toJson(writer, customScalarAdapters, value.slotName)
        writer.name("snapShotId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.snapShotId)
    }
}
