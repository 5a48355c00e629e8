/*
 * Converts NGPSSOLoginFailureCause to and from JSON strings: fromJson resolves the string it reads
 * with fromRawValue and toJson writes rawValue, the same pattern as the other enum adapters here.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause

/**
 * Reads and writes the NGPSSOLoginFailureCause enum as its raw string.
 */
object NGPSSOLoginFailureCauseAdapters {
    object NGPSSOLoginFailureCause_ResponseAdapter {
        /**
         * The !! throws if the reader yields a null string.
         */
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSSOLoginFailureCause =
            NGPSSOLoginFailureCause.fromRawValue(reader.nextString()!!)

        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPSSOLoginFailureCause) {
            writer.value(value.rawValue)
        }
    }
}
