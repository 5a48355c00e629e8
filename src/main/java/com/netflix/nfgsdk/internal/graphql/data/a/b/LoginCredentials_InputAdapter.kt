/*
 * Writes a LoginCredentials input object as GraphQL JSON, and reading one throws. userLoginId and
 * password are written on every call. countryCode follows only when its Optional is Present, so an
 * absent country code leaves the key out entirely.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.a.LoginCredentials

object LoginCredentials_InputAdapter : Adapter<LoginCredentials> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoginCredentials {
    // Input types are never parsed from a response, so any read is an error.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoginCredentials
  ) {
    writer.name("userLoginId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userLoginId)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    if (value.countryCode is Optional.Present) {
      writer.name("countryCode")
      StringAdapter.optional().toJson(writer, customScalarAdapters, value.countryCode)
    }
  }
}
