/*
 * Serializes an AcquisitionRecaptchaResult input object into GraphQL JSON, and reading one back
 * always throws. toJson delegates to the private writer. The writer checks token, a second string
 * field and durationMs in that order, and writes each field's name before its value. The second
 * name is not a literal: decodeName rebuilds it at runtime from the byte table and from arguments
 * derived from clock and ViewConfiguration readings.
 */
package com.netflix.nfgsdk.internal.graphql.data.a.b

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.a.AcquisitionRecaptchaResult

/**
 * Write-only adapter for AcquisitionRecaptchaResult input. Each field is written only when its Optional is
 * Present; Absent fields are left out of the JSON.
 */
object AcquisitionRecaptchaResult_InputAdapter : Adapter<AcquisitionRecaptchaResult> {
  // Offsets and data used by decodeName to rebuild the encoded field name
  private const val CHAR_BASE = 255109164
  private const val INDEX_BASE = 526797283
  private const val LENGTH_BASE = 4
  private val encodedNames: ByteArray = byteArrayOf(1, -15, -21, -18, -5)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AcquisitionRecaptchaResult = readAcquisitionRecaptchaResult(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcquisitionRecaptchaResult
  ) = writeAcquisitionRecaptchaResult(writer, customScalarAdapters, value)

  private fun readAcquisitionRecaptchaResult(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): AcquisitionRecaptchaResult {
    // Thrown on every call, so this adapter can only write variables and never parse a response.
    throw IllegalStateException("Input type used in output position")
  }

  private fun writeAcquisitionRecaptchaResult(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcquisitionRecaptchaResult
  ) {
    if (value.token is Optional.Present) {
      writer.name("token")
      StringAdapter.optional().toJson(writer, customScalarAdapters, value.token)
    }
    if (value.error is Optional.Present) {
      val nanos = SystemClock.elapsedRealtimeNanos()
      // This is the sign of the realtime clock minus 6: with positive nanos it is -5, and
      // decodeName adds LENGTH_BASE to get -1, which selects the length stored in the table.
      val lengthSeed = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 6
      val shift = (18 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toShort()
      val realtime = SystemClock.elapsedRealtime()
      val scrollFriction = ViewConfiguration.getScrollFriction()
      // The char seed and key depend on the signs of elapsedRealtime and scroll friction, and the
      // index seed cancels INDEX_BASE when resolveSizeAndState(0, 0, 0) returns 0.
      writer.name(decodeName(lengthSeed, shift,
          -255109062 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
          (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toByte(),
          View.resolveSizeAndState(0, 0, 0) - 526797283).intern())
      StringAdapter.optional().toJson(writer, customScalarAdapters, value.error)
    }
    if (value.durationMs is Optional.Present) {
      writer.name("durationMs")
      IntAdapter.optional().toJson(writer, customScalarAdapters, value.durationMs)
    }
  }

  // Rebuilds an encoded string: each char is the previous one plus the next encoded byte
  private fun decodeName(lengthSeed: Int, shift: Short, charSeed: Int, key: Byte, indexSeed: Int): String {
    val builder = StringBuilder()
    var length = lengthSeed + LENGTH_BASE
    val lengthEncoded = length == -1
    if (lengthEncoded) {
      // The table byte at the start index then holds the length, so that byte is not also used as
      // a delta.
      length = (encodedNames[INDEX_BASE + indexSeed] + LENGTH_BASE).toByte().toInt()
    }
    if (length > 0) {
      // Walks the run backward from its last byte, and the extra 1 skips the length byte when one
      // was read.
      var index = indexSeed + length - 2 + INDEX_BASE + (if (lengthEncoded) 1 else 0)
      var current = (charSeed + CHAR_BASE).toChar()
      builder.append(current)
      for (count in 1 until length) {
        val encoded = encodedNames[index--]
        // Each delta is shifted, truncated to a byte and XORed with the key, then added to the
        // previous char code.
        current = (current.code + ((encoded + shift).toByte().toInt() xor key.toInt())).toChar()
        builder.append(current)
      }
    }
    // Returns an empty string when the computed length is zero or negative.
    return builder.toString()
  }
}
