/*
 * Converts NGPProfileSwitchFailureReason to and from JSON: fromJson reads one string and passes it
 * to fromRawValue, and toJson writes the value's rawValue. The nested object defines both
 * functions directly rather than implementing Adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason

/**
 * Reads and writes the NGPProfileSwitchFailureReason enum as its raw string.
 */
object NGPProfileSwitchFailureReasonAdapters {
    object NGPProfileSwitchFailureReason_ResponseAdapter {
        /**
         * A null string from the reader makes the !! throw a NullPointerException.
         */
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPProfileSwitchFailureReason =
            NGPProfileSwitchFailureReason.fromRawValue(reader.nextString()!!)

        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPProfileSwitchFailureReason) {
            writer.value(value.rawValue)
        }
    }
}
