/*
 * Converts the LoginFailureCause enum to and from its JSON string: fromJson reads one string and
 * resolves it with fromRawValue, and toJson writes the constant's rawValue, so each constant
 * round-trips.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.LoginFailureCause

/**
 * Reads and writes the LoginFailure cause enum as its raw string.
 */
object LoginFailureCauseAdapters {
    object LoginFailureCause_ResponseAdapter {
        /**
         * An unmatched string gives UNKNOWN__, while a null string from the reader makes the !!
         * throw.
         */
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoginFailureCause =
            LoginFailureCause.fromRawValue(reader.nextString()!!)

        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoginFailureCause) {
            writer.value(value.rawValue)
        }
    }
}
