/*
 * Converts the ProfileAvatarDimension enum to and from its raw string form. fromJson reads a
 * string and maps it through fromRawValue, while toJson and write both emit rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension

object ProfileAvatarDimension_ResponseAdapter : Adapter<ProfileAvatarDimension> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProfileAvatarDimension = ProfileAvatarDimension.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAvatarDimension
  ) {
    writer.value(value.rawValue)
  }

  /**
   * Gives the same output as toJson, exposed as a static method for Java callers.
   */
  @JvmStatic
  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProfileAvatarDimension
  ) {
    writer.value(value.rawValue)
  }
}
