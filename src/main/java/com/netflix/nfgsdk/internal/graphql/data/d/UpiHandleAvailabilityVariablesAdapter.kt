/*
 * Writes the query's single variable, handle, as a non-null string under the key "handle".
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery

/**
 * Variables of upiHandleAvailability.
 */
object UpiHandleAvailabilityVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery) {
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}
