package com.netflix.nfgsdk.internal.graphql.data.fragment

import android.graphics.Color
import android.os.Process
import android.widget.ExpandableListView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.e.d.logV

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
public object AuthFailureError {
  public object AlertFieldsAdapter : Adapter<AlertFields> {
    private val CIPHER_INT_MASK: Int = 0
    private val CIPHER_CHAR_MASK: Char = '\u0000'
    private val CIPHER_KEY: Long = 4212130112124018045L

    private val NAMES: List<String> = listOf("title",
        decrypt("", Color.alpha(0).toChar(), "",
            ExpandableListView.getPackedPositionChild(0L) + 520773894, "").intern(),
        "errorCode", "dismissAction", "secondaryAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.ServerError? = null
      var hiddenField: AlertFields.AuthFailureError? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.NetworkError? = null
      var secondaryAction: AlertFields.valueOf? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> title =
              ServerErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> hiddenField =
              AuthFailureErrorAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> errorCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> dismissAction =
              NetworkErrorAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> secondaryAction =
              ValueOfAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields(
        title,
        hiddenField,
        errorCode,
        dismissAction,
        secondaryAction
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields,
    ) {
      writer.name("title")
      ServerErrorAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.NetworkError())
      writer.name(decrypt("", Color.green(0).toChar(), "",
          520773893 - (Process.myPid() shr 22), "").intern())
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.valueOf())
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.values())
      writer.name("dismissAction")
      NetworkErrorAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.AuthFailureError())
      writer.name("secondaryAction")
      ValueOfAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.JSONException())
    }

    // Decodes an obfuscated string literal using the shared state in logV.
    private fun decrypt(key: String, mask: Char, seed: String, offset: Int, data: String): String {
      val dataChars = data.toCharArray()
      val seedChars = seed.toCharArray()
      val keyChars = key.toCharArray()
      return synchronized(logV.valueOf) {
        val state = keyChars.copyOf()
        val carry = seedChars.copyOf()
        state[0] = (mask.code xor state[0].code).toChar()
        carry[2] = (carry[2].code + offset).toChar()
        val length = dataChars.size
        val result = CharArray(length)
        logV.NetworkError = 0
        while (logV.NetworkError < length) {
          val previous = (logV.NetworkError + 2) % 4
          val next = (logV.NetworkError + 3) % 4
          logV.JSONException =
              ((state[logV.NetworkError % 4].code * 32718 + carry[previous].code) % 65535).toChar()
          carry[next] = ((state[next].code * 32718 + carry[previous].code) / 65535).toChar()
          state[next] = logV.JSONException
          val index = logV.NetworkError
          val encoded = dataChars[logV.NetworkError]
          result[index] = ((state[next].code xor encoded.code).toLong() xor CIPHER_KEY xor
              CIPHER_INT_MASK.toLong() xor CIPHER_CHAR_MASK.code.toLong()).toInt().toChar()
          logV.NetworkError++
        }
        String(result)
      }
    }
  }

  public object ServerErrorAdapter : Adapter<AlertFields.ServerError> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.ServerError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.ServerError,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.ServerError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.ServerError(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.ServerError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.valueOf())
    }
  }

  public object AuthFailureErrorAdapter : Adapter<AlertFields.AuthFailureError> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.AuthFailureError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.AuthFailureError,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.AuthFailureError {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.AuthFailureError(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.AuthFailureError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.valueOf())
    }
  }

  public object NetworkErrorAdapter : Adapter<AlertFields.NetworkError> {
    private val NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.NetworkError = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.NetworkError,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.NetworkError {
      var label: AlertFields.values? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> label =
              ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.NetworkError(
        label
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.NetworkError,
    ) {
      writer.name("label")
      ValuesAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.valueOf())
    }
  }

  public object ValuesAdapter : Adapter<AlertFields.values> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.values = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.values,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.values {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.values(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.values,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters, value.values())
    }
  }

  public object ValueOfAdapter : Adapter<AlertFields.valueOf> {
    private val NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.valueOf = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.valueOf,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.valueOf {
      var label: AlertFields.JSONException? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> label =
              JSONExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.valueOf(
        label
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.valueOf,
    ) {
      writer.name("label")
      JSONExceptionAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.NetworkError())
    }
  }

  public object JSONExceptionAdapter : Adapter<AlertFields.JSONException> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.JSONException = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.JSONException,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.JSONException {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.JSONException(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.JSONException,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.AuthFailureError())
    }
  }
}
