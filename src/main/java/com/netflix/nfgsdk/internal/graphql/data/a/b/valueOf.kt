package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause

/**
 * Reads and writes the NGPSSOLoginFailureCause enum as its raw string.
 */
object valueOf {
    object AuthFailureError {
        fun NetworkError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSSOLoginFailureCause =
            NGPSSOLoginFailureCause.fromRawValue(reader.nextString()!!)

        fun JSONException(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPSSOLoginFailureCause) {
            writer.value(value.rawValue)
        }
    }
}
