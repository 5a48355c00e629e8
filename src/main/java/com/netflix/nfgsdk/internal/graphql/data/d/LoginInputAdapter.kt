/*
 * Serializes the login mutation's variables to JSON by writing credentials, recaptchaResult and
 * avatarDimension, in that order, each through its own adapter. Reading throws, since the type is
 * used only as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation

object LoginInputAdapter : Adapter<NgpLoginMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginMutation {
        // Any attempt to parse this type from a response fails at once, so the adapter works only
        // in the writing direction.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginMutation) {
        writer.name("credentials")
        com.netflix.nfgsdk.internal.graphql.data.a.b.LoginCredentials_InputAdapter.obj().toJson(writer,
            customScalarAdapters, value.credentials)
        // The nullable wrapper lets a missing recaptcha result be written as JSON null.
        // Credentials above use a plain object adapter, so they must be present.
        writer.name("recaptchaResult")
        com.netflix.nfgsdk.internal.graphql.data.a.b.AcquisitionRecaptchaResult_InputAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.recaptchaResult)
        writer.name("avatarDimension")
        com.netflix.nfgsdk.internal.graphql.data.a.b.ProfileAvatarDimension_ResponseAdapter.write(writer,
            customScalarAdapters, value.avatarDimension)
    }
}
