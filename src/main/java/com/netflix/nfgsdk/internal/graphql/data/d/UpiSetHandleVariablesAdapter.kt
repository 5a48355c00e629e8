/*
 * Writes the upiSetHandle mutation's single variable to JSON as a field named "handle", using
 * Apollo's string adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.UpiSetHandleMutation

/**
 * Variables of upiSetHandle.
 */
object UpiSetHandleVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiSetHandleMutation) {
        // JsonWriter pairs each value with the name written just before it, so the name must come
        // first.
        writer.name("handle")
        StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    }
}
