/*
 * Builds the compiled selection tree for the ngpProgress_deleteSlot field and returns it from
 * selections(). Its one argument maps slotClientId and currentSnapshotId to the variables slotName
 * and snapShotId. __typename splits the outcome into a conflict error with its current snapshot or
 * a success with slot ids. The argument name comes from valueOf, so the setup init block must stay
 * above deleteSlotField.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.e.d.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProgress_DeleteSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSnapshotType

public object NgpProgressDeleteSlotSelections {
    /**
     * Subtracted from each char that valueOf takes from alphabet.
     */
    private var charShift: Int = 0
    /**
     * Checked before decodeFromChars, so the byte branch wins when both are true.
     */
    private var decodeFromBytes: Boolean = false
    /**
     * lateinit, so reading it before the setup valueOf() runs throws.
     */
    private lateinit var alphabet: CharArray
    private var decodeFromChars: Boolean = false
    /**
     * Each update stores (counterStep + k) % 128 in counter; for example, 0 + 109 gives 109.
     */
    private var counterStep: Int = 0
    private var counter: Int = 1

    /**
     * Building deleteSlotField calls the decoding valueOf, which reads the state set here.
     */
    init {
        valueOf()
    }

    /**
     * The DirectDownloadFragment fields apply only when __typename is NGPProgress_Snapshot.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_Snapshot",
        possibleTypes = listOf("NGPProgress_Snapshot")
      ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.fragment.c.DirectDownloadFragment.selections
      ).build()
    )

    private val currentSnapshotSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "currentSnapshot",
        type = NgpProgressSnapshotType.type()
      ).selections(
        selections = snapshotSelections
      ).build()
    )

    private val slotFieldSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "slotClientId",
        type =
            com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "lastSnapshotId",
        type =
            com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()
      ).build()
    )

    /**
     * A type other than the two named gets only __typename.
     */
    private val deleteSlotResultSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = StringType.type().notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_SlotConflictError",
        possibleTypes = listOf("NGPProgress_SlotConflictError")
      ).selections(
        selections = currentSnapshotSelections
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "NGPProgress_DeleteSlotSuccess",
        possibleTypes = listOf("NGPProgress_DeleteSlotSuccess")
      ).selections(
        selections = slotFieldSelections
      ).build()
    )

    /**
     * The argument value is an object of variables, so the operation must declare slotName and
     * snapShotId.
     */
    private val deleteSlotField: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpProgress_deleteSlot",
        type =
            NGPProgress_DeleteSlotOutcome.type
      ).arguments(
        arguments = listOf(
          CompiledArgument(
            // argument name is decoded at runtime
            name = valueOf((ViewConfiguration.getJumpTapTimeout() shr 16) + 127, null, null, "").intern(),
            value = mapOf<String, CompiledVariable>(
              "slotClientId" to CompiledVariable("slotName"),
              "currentSnapshotId" to CompiledVariable("snapShotId")
            )
          )
        )
      ).selections(
        selections = deleteSlotResultSelections
      ).build()
    )

    /**
     * Runs after deleteSlotField is built; with counterStep at 0, counter becomes 53.
     */
    init {
        val i = counterStep + 53
        counter = i % 128
        val parity = i % 2
    }

    @JvmStatic
    public fun selections(): List<CompiledSelection> {
        // The counter updates leave the result alone: the same shared list is returned on every
        // call.
        val i = counterStep + 109
        counter = i % 128
        val parity = i % 2
        val list = deleteSlotField
        val i2 = counterStep + 31
        counter = i2 % 128
        val parity2 = i2 % 2
        return list
    }

    // Rebuilds a string from the lookup table, reading the codes in reverse order
    // from whichever encoded form is enabled.
    private fun valueOf(offset: Int, codes: IntArray?, chars: String?, bytes: String?): String {
        // The !! in the chosen branch throws if that branch's input was passed as null.
        val byteCodes = bytes?.toByteArray(Charsets.ISO_8859_1)
        val charCodes = chars?.toCharArray()
        // JSONException and NetworkError on VolleyError act as a shared length and index, so the
        // decode holds this lock to keep concurrent calls from interleaving.
        synchronized(VolleyError.values) {
            val table = alphabet
            val shift = charShift
            // Walks in reverse: for three bytes, result[0] uses byteCodes[2]. Each byte plus
            // offset indexes alphabet, and then charShift is subtracted.
            if (decodeFromBytes) {
                VolleyError.JSONException = byteCodes!!.size
                val result = CharArray(VolleyError.JSONException)
                VolleyError.NetworkError = 0
                while (VolleyError.NetworkError < VolleyError.JSONException) {
                    result[VolleyError.NetworkError] =
                        (table[byteCodes[VolleyError.JSONException - 1 - VolleyError.NetworkError] + offset].code - shift).toChar()
                    VolleyError.NetworkError++
                }
                return String(result)
            }
            // Same reverse walk, but offset is subtracted from each char code.
            if (decodeFromChars) {
                VolleyError.JSONException = charCodes!!.size
                val result = CharArray(VolleyError.JSONException)
                VolleyError.NetworkError = 0
                while (VolleyError.NetworkError < VolleyError.JSONException) {
                    result[VolleyError.NetworkError] =
                        (table[charCodes[VolleyError.JSONException - 1 - VolleyError.NetworkError].code - offset].code - shift).toChar()
                    VolleyError.NetworkError++
                }
                return String(result)
            }
            // Used when neither flag is set, and codes must then be non-null.
            VolleyError.JSONException = codes!!.size
            val result = CharArray(VolleyError.JSONException)
            VolleyError.NetworkError = 0
            while (VolleyError.NetworkError < VolleyError.JSONException) {
                result[VolleyError.NetworkError] =
                    (table[codes[VolleyError.JSONException - 1 - VolleyError.NetworkError] - offset].code - shift).toChar()
                VolleyError.NetworkError++
            }
            return String(result)
        }
    }

    // Sets up the lookup table and mode used by the string decoder.
    @JvmStatic
    internal fun valueOf() {
        // With both flags true, valueOf takes the byte branch.
        decodeFromBytes = true
        alphabet = charArrayOf()
        charShift = 198
        decodeFromChars = true
    }
}
