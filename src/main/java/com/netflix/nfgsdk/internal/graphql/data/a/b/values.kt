package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.logVDump

/**
 * Reads and writes the LoginFailure cause enum as its raw string.
 */
object values {
    object values {
        fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): logVDump =
            logVDump.fromRawValue(reader.nextString()!!)

        fun AuthFailureError(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: logVDump) {
            writer.value(value.rawValue)
        }
    }
}
