/*
 * Defines a GraphQL query that checks whether a handle is available, with the handle as its only
 * variable. Data wraps an optional UpiHandleAvailability, whose two nullable branches mirror the
 * two inline fragments in document. The available branch has an optional localized description
 * built from the localizedStringFields fragment. The unavailable branch has an optional alert
 * built from the alertFields fragment. The Apollo runtime builds the request from document, id and
 * name, writes handle through serializeVariables and parses the reply with adapter. rootField gets
 * its field name from decode, a 16-round routine over pairs of chars that keeps its position in
 * getLogTag.values under a lock.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.text.TextUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.e.d.getLogTag
import com.netflix.nfgsdk.internal.graphql.data.a.QueryType
import com.netflix.nfgsdk.internal.graphql.data.d.UpiHandleAvailabilityVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.UpiHandleAvailabilityAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

/**
 * handle is the only variable, and equals, hashCode and toString use just this one value.
 */
class UpiHandleAvailabilityQuery(
    val handle: String
) : Query<UpiHandleAvailabilityQuery.Data> {
    /**
     * __typename keeps the concrete type the server reported; the two branch fields stand for the
     * available and unavailable inline fragments.
     */
    class UpiHandleAvailability(
        val __typename: String,
        val onUPIHandleAvailable: OnUPIHandleAvailable?,
        val onUPIHandleUnavailableError: OnUPIHandleUnavailableError?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is UpiHandleAvailability) return false
            if (__typename != other.__typename) return false
            if (onUPIHandleAvailable != other.onUPIHandleAvailable) return false
            if (onUPIHandleUnavailableError != other.onUPIHandleUnavailableError) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + (onUPIHandleAvailable?.hashCode() ?: 0)
            result = 31 * result + (onUPIHandleUnavailableError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): kotlin.String {
            return "UpiHandleAvailability(__typename=$__typename, onUPIHandleAvailable=$onUPIHandleAvailable, onUPIHandleUnavailableError=$onUPIHandleUnavailableError)"
        }
    }

    /**
     * The description is optional, so an available result may carry no text at all.
     */
    class OnUPIHandleAvailable(
        val localizedDescription: LocalizedDescription?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleAvailable) return false
            if (localizedDescription != other.localizedDescription) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return localizedDescription?.hashCode() ?: 0
        }

        override fun toString(): kotlin.String {
            return "OnUPIHandleAvailable(localizedDescription=$localizedDescription)"
        }
    }

    /**
     * localizedStringFields holds the data of the localizedStringFields spread, which selects
     * __typename and value.
     */
    class LocalizedDescription(
        val __typename: String,
        val localizedStringFields: com.netflix.nfgsdk.internal.graphql.data.fragment.JSONException
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is LocalizedDescription) return false
            if (__typename != other.__typename) return false
            if (localizedStringFields != other.localizedStringFields) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "LocalizedDescription(__typename=$__typename, localizedStringFields=$localizedStringFields)"
        }
    }

    /**
     * alert is optional, so an unavailable result may come with no dialog data.
     */
    class OnUPIHandleUnavailableError(
        val alert: Alert?
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is OnUPIHandleUnavailableError) return false
            if (alert != other.alert) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return alert?.hashCode() ?: 0
        }

        override fun toString(): kotlin.String {
            return "OnUPIHandleUnavailableError(alert=$alert)"
        }
    }

    /**
     * alertFields holds the alertFields spread, whose title, message and action labels each reuse
     * localizedStringFields.
     */
    class Alert(
        val __typename: String,
        val alertFields: AlertFields,
    ) {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Alert) return false
            if (__typename != other.__typename) return false
            if (alertFields != other.alertFields) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            var result = __typename.hashCode()
            result = 31 * result + alertFields.hashCode()
            return result
        }

        override fun toString(): kotlin.String {
            return "Alert(__typename=$__typename, alertFields=$alertFields)"
        }
    }

    /**
     * upiHandleAvailability is nullable, so callers must handle a reply whose field came back
     * null.
     */
    class Data(
        val upiHandleAvailability: UpiHandleAvailability?
    ) : Query.Data {
        override fun equals(other: Any?): kotlin.Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (upiHandleAvailability != other.upiHandleAvailability) return false
            return true
        }

        override fun hashCode(): kotlin.Int {
            return upiHandleAvailability?.hashCode() ?: 0
        }

        override fun toString(): kotlin.String {
            return "Data(upiHandleAvailability=$upiHandleAvailability)"
        }
    }

    override fun id(): kotlin.String {
        // The same constant is returned for every instance, whatever the handle.
        return "9616a593a79f525102674a850710111e34fde38f11b8014ad4245f3775669ad8"
    }

    override fun document(): kotlin.String {
        // The escaped dollar signs keep $handle for GraphQL; the two fragments follow the
        // operation, with alertFields depending on localizedStringFields.
        return "query upiHandleAvailability(\$handle: String!) { upiHandleAvailability(handle: \$handle) { __typename ... on UPIHandleAvailable { localizedDescription { __typename ...localizedStringFields } } ... on UPIHandleUnavailableError { alert { __typename ...alertFields } } } }  fragment localizedStringFields on LocalizedString { __typename value }  fragment alertFields on AlertDialog { title { __typename ...localizedStringFields } message { __typename ...localizedStringFields } errorCode dismissAction { label { __typename ...localizedStringFields } } secondaryAction { label { __typename ...localizedStringFields } } }"
    }

    override fun name(): kotlin.String {
        // Matches the lower-case operation name written after "query" in document.
        return "upiHandleAvailability"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Hands this query to UpiHandleAvailabilityVariablesAdapter so the adapter can read handle
        // while writing to writer.
        UpiHandleAvailabilityVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the response adapter so that it reads and writes Data as a JSON object.
        return UpiHandleAvailabilityAdapters.DataAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // TextUtils.indexOf over the empty range 0 to 0 finds nothing and returns -1, so decode
        // receives length 4, the full size of the four-char input. The result is interned and
        // paired with the query type and the UpiHandleAvailabilitySelections selections.
        return CompiledField.Builder(
            decode("\udf33\u36ce\ub768\ud38e", TextUtils.indexOf("", '0', 0, 0) + 5).intern(),
            QueryType.type as CompiledType
        )
            .selections(com.netflix.nfgsdk.internal.graphql.data.c.UpiHandleAvailabilitySelections.selections())
            .build()
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is UpiHandleAvailabilityQuery) return false
        if (handle != other.handle) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        return handle.hashCode()
    }

    override fun toString(): kotlin.String {
        return "UpiHandleAvailabilityQuery(handle=$handle)"
    }

    companion object {
        /**
         * These four chars are added, as ints, to the shifted halves in every round of decode.
         */
        private const val KEY_A = '\u0460'
        private const val KEY_B = '\u5310'
        private const val KEY_C = '\u4360'
        private const val KEY_D = '\u0b86'

        // Decodes an encoded string constant two chars at a time; the position is shared in getLogTag.
        private fun decode(encoded: kotlin.String, length: kotlin.Int): kotlin.String {
            // toCharArray gives decode its own array to work on, so the encoded string itself is
            // never modified.
            val chars = encoded.toCharArray()
            // The position lives in getLogTag.values rather than a local, so concurrent calls
            // would corrupt each other; the lock on getLogTag.NetworkError makes callers that use
            // that object run one at a time.
            synchronized(getLogTag.NetworkError) {
                val decoded = CharArray(chars.size)
                // The loop reads chars[i + 1] and steps by 2, so the input length must be even. A
                // four-char input makes two passes, with the index going 0, 2 and then 4.
                getLogTag.values = 0
                val pair = CharArray(2)
                while (getLogTag.values < chars.size) {
                    pair[0] = chars[getLogTag.values]
                    pair[1] = chars[getLogTag.values + 1]
                    // sum starts at 58224 and drops by 40503 after each round, so the first three
                    // rounds use 58224, 17721 and -22782.
                    var sum = 58224
                    for (round in 0 until 16) {
                        // The second char is updated first from the current first char, and then
                        // the first char from the new second char. The arithmetic runs on Int and
                        // toChar keeps the low 16 bits, so 5 - 10 = -5 wraps to 65531.
                        pair[1] = (pair[1].code - ((pair[0].code + sum) xor ((pair[0].code shl 4) + KEY_A.code)
                                xor ((pair[0].code ushr 5) + KEY_B.code))).toChar()
                        pair[0] = (pair[0].code - ((pair[1].code + sum) xor ((pair[1].code shl 4) + KEY_C.code)
                                xor ((pair[1].code ushr 5) + KEY_D.code))).toChar()
                        sum -= 40503
                    }
                    // The two chars of the pair are written back to the same positions they were
                    // read from.
                    decoded[getLogTag.values] = pair[0]
                    decoded[getLogTag.values + 1] = pair[1]
                    getLogTag.values += 2
                }
                // Only the first length chars are returned, which for the single caller is all
                // four.
                return String(decoded, 0, length)
            }
        }
    }
}
