/*
 * Writes the account query's variables into a request; reading them back is not supported, and
 * avatarDimension is the only variable written.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountQuery
import com.netflix.nfgsdk.internal.graphql.data.a.b.ProfileAvatarDimension_ResponseAdapter

object NgpAccountVariablesAdapter : Adapter<NgpAccountQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountQuery {
    // Every call throws, because these variables only go out with a request.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountQuery) {
    writer.name("avatarDimension")
    // The value is passed unwrapped, with no nullable adapter around it.
    ProfileAvatarDimension_ResponseAdapter.toJson(writer, customScalarAdapters, value.avatarDimension)
  }
}
