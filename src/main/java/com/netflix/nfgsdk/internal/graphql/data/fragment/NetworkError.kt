/*
 * Reads and writes the JSONException fragment, which is a __typename plus an optional value. The
 * typed wrappers in AuthFailureError hand the rewound object to this adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(
  "DeprecatedCallableAddReplaceWith",
  "DeprecatedCallableAddReplaceWith",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST",
  "UNUSED_ANONYMOUS_PARAMETER",
  "UNUSED_PARAMETER",
  "UNUSED_VARIABLE",
  "USELESS_CAST",
  "UnnecessaryOptInAnnotation",
)
public object localizedStringFields {
  public object JSONExceptionAdapter : Adapter<JSONException> {
    /**
     * Index 0 maps to __typename and index 1 to value in read.
     */
    private val NAMES: List<String> = listOf("__typename", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        JSONException = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JSONException {
      var __typename: String? = null
      var value: String? = null
      // Any other selectName result ends the loop, and a value that is absent or null stays null.
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without __typename makes the !! throw NullPointerException here.
      return JSONException(
        __typename = __typename!!,
        value = value
      )
    }

    /**
     * Writes both keys every time, and value is written as JSON null when it is null.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
