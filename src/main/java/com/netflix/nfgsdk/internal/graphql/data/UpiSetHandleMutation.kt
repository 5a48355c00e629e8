/*
 * Describes a GraphQL mutation that sends one handle string and gets back an upiSetHandle result:
 * either a success with the full handle, or one of three error shapes that each carry an alert. An
 * Apollo client reads the id, document and name from the companion constants. It writes the handle
 * through UpiSetHandleVariablesAdapter and parses the response with
 * UpiSetHandleAdapters.DataAdapter. rootField builds the field tree from UpiSetHandleSelections,
 * and it computes the field name at call time through decode, which shares a counter and a lock
 * with other code.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.e.d.values
import com.netflix.nfgsdk.internal.graphql.data.d.UpiSetHandleAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.UpiSetHandleVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * handle is the only variable, so two mutations with the same handle compare equal as data
 * classes.
 */
data class UpiSetHandleMutation(
  val handle: String
) : Mutation<UpiSetHandleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writing the variables object is left to the adapter, which gets this mutation so it can read
    // handle.
    UpiSetHandleVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that it reads and writes a whole JSON object around the
   * fields.
   */
  override fun adapter(): Adapter<Data> = UpiSetHandleAdapters.DataAdapter.obj()

  /**
   * The name is rebuilt by decode on every call and then interned, so repeated calls return one
   * shared String instance.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = decode(
      (MotionEvent.axisFromString("") + 1).toChar(),
      4 - View.combineMeasuredStates(0, 0),
      KeyEvent.normalizeMetaState(0)
    ).intern(),
    type = com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type,
  ).selections(com.netflix.nfgsdk.internal.graphql.data.c.UpiSetHandleSelections.selections()).build()

  data class Data(
    val upiSetHandle: UpiSetHandle?
  ) : Mutation.Data

  /**
   * The four on fields mirror the inline fragments in OPERATION_DOCUMENT, and which of them hold
   * values depends on the __typename the server returns.
   */
  data class UpiSetHandle(
    val __typename: String,
    val onUPISetHandleSuccess: OnUPISetHandleSuccess?,
    val onUPIHandleValidationError: OnUPIHandleValidationError?,
    val onUPIHandleModerationError: OnUPIHandleModerationError?,
    val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
  )

  data class OnUPISetHandleSuccess(
    val handle: Handle?
  )

  data class Handle(
    val __typename: String,
    val fullHandle: String?
  )

  data class OnUPIHandleValidationError(
    val __typename: String,
    val alert: Alert?
  )

  /**
   * Alert, Alert1 and Alert2 share one shape but stay separate types, one for each error branch.
   */
  data class Alert(
    val __typename: String,
    val alertFields: AlertFields
  )

  data class OnUPIHandleModerationError(
    val __typename: String,
    val alert: Alert1?
  )

  data class Alert1(
    val __typename: String,
    val alertFields: AlertFields
  )

  data class OnUPIHandleUnavailableError(
    val __typename: String,
    val alert: Alert2?
  )

  data class Alert2(
    val __typename: String,
    val alertFields: AlertFields
  )

  companion object {
    const val OPERATION_ID: String =
        "fe304fcb786eec7c0bf52c29e06961582d9ffc6beb6cb4eb3728e69b90ca934b"

    /**
     * The two fragments follow the operation so the document is self-contained, and alertFields
     * spreads localizedStringFields for each text field.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation upiSetHandle(\$handle: String!) { upiSetHandle(handle: \$handle) { __typename ... on UPISetHandleSuccess { handle { __typename fullHandle } } ... on UPIHandleValidationError { __typename alert { __typename ...alertFields } } ... on UPIHandleModerationError { __typename alert { __typename ...alertFields } } ... on UPIHandleUnavailableError { __typename alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"

    const val OPERATION_NAME: String = "upiSetHandle"

    private val ENCODED_CHARS: CharArray = charArrayOf('d', '\u55a3', '\uabf0', '\u0127')

    private const val ENCODING_KEY: Long = 1821015696383432130L

    // Decodes `length` characters of the obfuscated table starting at `offset`, using the shared counter.
    private fun decode(seed: Char, length: Int, offset: Int): String {
      // The lock guards values.NetworkError, a shared field used here as the loop index, so
      // concurrent callers cannot step on each other's index; the field is reset to 0 before the
      // loop.
      synchronized(values.JSONException) {
        val chars = CharArray(length)
        values.NetworkError = 0
        while (values.NetworkError < length) {
          // Each output char is the table char at index plus offset, XORed with index times
          // ENCODING_KEY and with the seed, then cut to 16 bits by toInt().toChar(). An offset
          // plus length past the four-entry table throws ArrayIndexOutOfBoundsException.
          chars[values.NetworkError] = (ENCODED_CHARS[values.NetworkError + offset].code.toLong()
              xor (values.NetworkError * ENCODING_KEY)
              xor seed.code.toLong()).toInt().toChar()
          values.NetworkError++
        }
        return String(chars)
      }
    }
  }
}
