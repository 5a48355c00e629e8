/*
 * Converts alert JSON to and from AlertFields and its nested Title, Message, DismissAction,
 * SecondaryAction, Label and Label1 values through a set of Apollo adapters. AlertFieldsAdapter
 * reads the five top-level keys and hands each one to a nested adapter. The two action adapters in
 * turn hand their label to ValuesAdapter or JSONExceptionAdapter. Each adapter that reads a
 * __typename then rewinds the reader and passes the same object to
 * localizedStringFields.JSONExceptionAdapter, so these adapters are called here through obj(true),
 * which buffers the object and makes the rewind possible. The second top-level key name is
 * produced by decrypt, both when NAMES is built and on every write, and its loop runs on shared
 * fields of logV while holding a lock.
 */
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
  /**
   * Reads and writes the top-level AlertFields object. All five of its properties are nullable, so
   * read accepts any of the keys being absent.
   */
  public object AlertFieldsAdapter : Adapter<AlertFields> {
    /**
     * These constants are XORed into every character that decrypt produces.
     */
    private val CIPHER_INT_MASK: Int = 0
    private val CIPHER_CHAR_MASK: Char = '\u0000'
    private val CIPHER_KEY: Long = 4212130112124018045L

    /**
     * The position of each name is the index that selectName returns and that the when in read
     * branches on, so reordering this list means renumbering those branches. The second entry is
     * decoded by decrypt once, when the object is initialized, and its value is stored in
     * hiddenField.
     */
    private val NAMES: List<String> = listOf("title",
        decrypt("", Color.alpha(0).toChar(), "",
            ExpandableListView.getPackedPositionChild(0L) + 520773894, "").intern(),
        "errorCode", "dismissAction", "secondaryAction")

    /**
     * Delegates to read, so the Adapter interface and direct callers share one parsing path.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields,
    ) {
      write(writer, customScalarAdapters, value)
    }

    /**
     * Loops over the object's keys and assigns each known one. An absent key leaves its variable
     * null. A key that appears twice keeps its later value, because each branch simply overwrites.
     */
    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertFields {
      var title: AlertFields.Title? = null
      var hiddenField: AlertFields.Message? = null
      var errorCode: String? = null
      var dismissAction: AlertFields.DismissAction? = null
      var secondaryAction: AlertFields.SecondaryAction? = null
      // Any selectName result outside 0–4 breaks the loop, and that is how reaching the end of the
      // object stops parsing.
      while(true) {
        when (reader.selectName(NAMES)) {
          // The Title and Message adapters rewind the reader, so they are wrapped with obj(true)
          // to buffer the nested object first. The action adapters below do not rewind and use
          // plain obj().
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
      // Unlike the nested __typename checks, no field is required here, so an empty object yields
      // an AlertFields with all five properties null.
      return AlertFields(
        title,
        hiddenField,
        errorCode,
        dismissAction,
        secondaryAction
      )
    }

    /**
     * Always writes all five keys in a fixed order. nullable() writes a null property as a JSON
     * null instead of skipping the key.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields,
    ) {
      writer.name("title")
      ServerErrorAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
      // This key name is decoded by decrypt on every call rather than cached, so each write takes
      // the lock on logV.valueOf. The value written under it is value.message, which matches
      // hiddenField in read.
      writer.name(decrypt("", Color.green(0).toChar(), "",
          520773893 - (Process.myPid() shr 22), "").intern())
      AuthFailureErrorAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.message)
      writer.name("errorCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("dismissAction")
      NetworkErrorAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.dismissAction)
      writer.name("secondaryAction")
      ValueOfAdapter.obj().nullable().toJson(writer,
          customScalarAdapters, value.secondaryAction)
    }

    // Decodes an obfuscated string literal using the shared state in logV.
    private fun decrypt(key: String, mask: Char, seed: String, offset: Int, data: String): String {
      val dataChars = data.toCharArray()
      val seedChars = seed.toCharArray()
      val keyChars = key.toCharArray()
      // logV.NetworkError serves as the loop index and logV.JSONException as scratch space, and
      // both are shared fields. The whole decode therefore runs under one lock, so concurrent
      // callers cannot overwrite each other's counter mid-loop.
      return synchronized(logV.valueOf) {
        // state and carry change on every step, so they start as copies of the key and seed
        // characters.
        val state = keyChars.copyOf()
        val carry = seedChars.copyOf()
        // Before any output is produced, the mask alters only the first state char and the offset
        // alters only the third carry char.
        state[0] = (mask.code xor state[0].code).toChar()
        carry[2] = (carry[2].code + offset).toChar()
        val length = dataChars.size
        val result = CharArray(length)
        logV.NetworkError = 0
        while (logV.NetworkError < length) {
          // For index i, the step reads carry[(i+2)%4] and updates slot (i+3)%4. At i=0, previous
          // is 2 and next is 3; at i=1, previous is 3 and next is 0, so the four slots rotate.
          val previous = (logV.NetworkError + 2) % 4
          val next = (logV.NetworkError + 3) % 4
          // The new state char is (state[i%4]*32718 + carry[previous]) modulo 65535. The new carry
          // for slot next is the quotient of the same kind of sum built from state[next], and it
          // is computed before state[next] is overwritten, so it uses the old state.
          logV.JSONException =
              ((state[logV.NetworkError % 4].code * 32718 + carry[previous].code) % 65535).toChar()
          carry[next] = ((state[next].code * 32718 + carry[previous].code) / 65535).toChar()
          state[next] = logV.JSONException
          val index = logV.NetworkError
          val encoded = dataChars[logV.NetworkError]
          // Each output char is state[next] XORed with the input char and the constants.
          // toInt().toChar() keeps only the low 16 bits, so the result has exactly as many chars
          // as data.
          result[index] = ((state[next].code xor encoded.code).toLong() xor CIPHER_KEY xor
              CIPHER_INT_MASK.toLong() xor CIPHER_CHAR_MASK.code.toLong()).toInt().toChar()
          logV.NetworkError++
        }
        String(result)
      }
    }
  }

  /**
   * Reads a Title by first finding __typename and then parsing the same object again as a
   * JSONException through localizedStringFields.
   */
  public object ServerErrorAdapter : Adapter<AlertFields.Title> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Title = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Title,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Title {
      // Only __typename is looked for in this pass, and the fragment's other keys are read after
      // the rewind.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException with this message before the rewind is
      // attempted.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Returns the reader to the start of the object so the fragment adapter sees every key
      // again, __typename included. This needs the buffered reader that the callers here supply
      // through obj(true).
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.Title(
        __typename,
        __fragment
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter write the fragment's own fields into
     * the same object.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.localizedStringFields)
    }
  }

  /**
   * Uses the same read and write sequence as ServerErrorAdapter, but produces a Message instead of
   * a Title.
   */
  public object AuthFailureErrorAdapter : Adapter<AlertFields.Message> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Message = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Message,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Message {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException if the message object has no __typename.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.Message(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Message,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.localizedStringFields)
    }
  }

  /**
   * Reads a DismissAction whose only key is label. A missing or null label leaves the property
   * null.
   */
  public object NetworkErrorAdapter : Adapter<AlertFields.DismissAction> {
    private val NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.DismissAction = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.DismissAction,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.DismissAction {
      var label: AlertFields.Label? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          // ValuesAdapter rewinds the reader, which is why the label is wrapped with obj(true).
          0 -> label =
              ValuesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The DismissAction is built even when no label was found.
      return AlertFields.DismissAction(
        label
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.DismissAction,
    ) {
      writer.name("label")
      ValuesAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.label)
    }
  }

  /**
   * Uses the same typename-then-rewind sequence as ServerErrorAdapter for the Label inside a
   * DismissAction.
   */
  public object ValuesAdapter : Adapter<AlertFields.Label> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Label = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Label,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Label {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException if the label object has no __typename.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.Label(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Label,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  /**
   * Mirrors NetworkErrorAdapter for SecondaryAction, whose label has the type Label1.
   */
  public object ValueOfAdapter : Adapter<AlertFields.SecondaryAction> {
    private val NAMES: List<String> = listOf("label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.SecondaryAction = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.SecondaryAction,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.SecondaryAction {
      var label: AlertFields.Label1? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          // This unqualified name refers to the sibling AuthFailureError.JSONExceptionAdapter,
          // which builds Label1, and not to localizedStringFields.JSONExceptionAdapter.
          0 -> label =
              JSONExceptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlertFields.SecondaryAction(
        label
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.SecondaryAction,
    ) {
      writer.name("label")
      // nullable() writes a JSON null when the SecondaryAction has no label.
      JSONExceptionAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.label)
    }
  }

  /**
   * Uses the same sequence as ServerErrorAdapter but produces Label1.
   */
  public object JSONExceptionAdapter : Adapter<AlertFields.Label1> {
    private val NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Label1 = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Label1,
    ) {
      write(writer, customScalarAdapters, value)
    }

    public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AlertFields.Label1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException if the label object has no __typename.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      reader.rewind()
      val __fragment = localizedStringFields.JSONExceptionAdapter.read(reader, customScalarAdapters)
      return AlertFields.Label1(
        __typename,
        __fragment
      )
    }

    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AlertFields.Label1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      localizedStringFields.JSONExceptionAdapter.write(writer, customScalarAdapters,
          value.localizedStringFields)
    }
  }
}
