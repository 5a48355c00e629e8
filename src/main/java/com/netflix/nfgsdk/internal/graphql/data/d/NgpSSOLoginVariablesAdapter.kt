/*
 * Writes the variables of NgpSSOLoginMutation as three named JSON fields and refuses to read them
 * back.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation

public object NgpSSOLoginVariablesAdapter : Adapter<NgpSSOLoginMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation {
        // Reading these variables from JSON always fails with this exception, so the adapter is
        // write-only.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes into an object the caller has already opened; ssoToken must be non-null,
     * avatarDimension is delegated to ProfileAvatarDimension_ResponseAdapter, and a null locale is
     * written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        value: NgpSSOLoginMutation,
    ) {
        writer.name("ssoToken")
        StringAdapter.toJson(writer, adapters, value.ssoToken)
        writer.name("avatarDimension")
        com.netflix.nfgsdk.internal.graphql.data.a.b.ProfileAvatarDimension_ResponseAdapter.write(writer, adapters, value.avatarDimension)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, adapters, value.locale)
    }
}
