/*
 * Converts AccountFields to and from JSON with Apollo adapters. AccountFieldsAdapter reads the
 * account's fields by name and hands each element of profiles to ProfileAdapter, wrapped as a
 * buffered object list. ProfileAdapter reads __typename, rewinds, then passes the same object to
 * Request.ResourceLocationType.RequestAdapter. Writing follows the same path, and neither adapter
 * opens or closes a JSON object itself, so the obj wrapper or the caller must do it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class AccountFieldsAdapters {
    object AccountFieldsAdapter : Adapter<AccountFields> {
        /**
         * Positions here are the indexes selectName returns, so their order must match the when
         * branches below.
         */
        private val fieldNames = listOf("ownerGuid", "profiles")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AccountFields {
            var ownerGuid: String? = null
            var profiles: List<AccountFields.Profile>? = null
            while (true) {
                // A repeated key overwrites the earlier value, and any result other than 0 or 1
                // ends the loop.
                when (reader.selectName(fieldNames)) {
                    0 -> ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffering each profile object is what lets ProfileAdapter rewind and read it
                    // twice.
                    1 -> profiles = ProfileAdapter
                        .obj(true)
                        .list()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A missing ownerGuid or profiles throws NullPointerException here, while an empty
            // profiles array is accepted.
            return AccountFields(
                ownerGuid = ownerGuid!!,
                profiles = profiles!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccountFields
        ) {
            writer.name("ownerGuid")
            StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
            writer.name("profiles")
            ProfileAdapter
                .obj(true)
                .list()
                .toJson(writer, customScalarAdapters, value.profiles)
        }
    }

    object ProfileAdapter : Adapter<AccountFields.Profile> {
        private val fieldNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AccountFields.Profile {
            var value: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            val __typename: String? = value
            // An absent __typename fails with IllegalStateException before the fragment fields are
            // read.
            checkNotNull(__typename) { "__typename was not found" }

            // Read the same object again to parse the profile fragment fields
            reader.rewind()
            val profileFields = Request.ResourceLocationType.RequestAdapter
                .fromJson(reader, customScalarAdapters)

            return AccountFields.Profile(__typename, profileFields)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccountFields.Profile
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, just as
            // fromJson reads both from one object.
            Request.ResourceLocationType.RequestAdapter.toJson(
                writer, customScalarAdapters, value.profileFields)
        }
    }
}
