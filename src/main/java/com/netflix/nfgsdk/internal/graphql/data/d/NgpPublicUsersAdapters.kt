/*
 * Reads and writes the JSON data of NgpPublicUsersQuery: a nullable list of lookup results, each a
 * union resolved by __typename. A result can be a public user, a not-found error, or a lookup
 * error. PublicUsersAdapter wraps each list element in a buffered ObjectAdapter over
 * LookupResultAdapter. LookupResultAdapter rewinds that buffer once for each possible type and
 * hands it to the matching adapter. Those adapters read nested identity, handle and description
 * objects through non-buffered adapters, since none of them rewind. Each write mirrors its read,
 * and union members write their fields flat into the object that carries __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.NullableAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.AuthFailureError as LookupErrorDescription
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.JSONException as UserHandle
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.NoConnectionError_2 as PublicUserResult
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.ParseError as PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.Request as PublicUser
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.ResourceLocationType as PublicUserLookupError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.ServerError as PublicUserNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.valueOf as PublicUsersData
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery.values as NotFoundDescription

@Suppress("NAME_SHADOWING")
class NgpPublicUsersAdapters() {
    /**
     * Root adapter for the query data, with the single key "ngpPublicUsers". If the key is absent,
     * the list is null.
     */
    object PublicUsersAdapter : Adapter<PublicUsersData> {
        private val fieldNames = listOf("ngpPublicUsers")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicUsersData {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicUsersData) {
            write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUsersData {
            var ngpPublicUsers: List<PublicUserResult>? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    // The list itself may be null, but each element is a non-null object, read
                    // through a buffer so LookupResultAdapter can rewind. For example,
                    // `"ngpPublicUsers": [{...}, {...}]` gives two results in JSON order.
                    0 -> ngpPublicUsers = NullableAdapter(ListAdapter(ObjectAdapter(LookupResultAdapter, true))).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PublicUsersData(ngpPublicUsers)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUsersData) {
            writer.name("ngpPublicUsers")
            // The list written under "ngpPublicUsers" comes from value.AuthFailureError().
            NullableAdapter(ListAdapter(ObjectAdapter(LookupResultAdapter, true))).toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object LookupResultAdapter : Adapter<PublicUserResult> {
        private val fieldNames = listOf("__typename")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicUserResult {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicUserResult) {
            write(writer, adapters, value)
        }

        /**
         * Reads __typename first. It then rewinds before each of the three type checks, so every
         * matching adapter starts at the beginning of the same object. Each check is a set holding
         * one typename, so an exact match fills one member. For example,
         * "NGPPublicUserNotFoundError" sets only the second member, while an unknown typename
         * leaves all three null but keeps the typename.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserResult {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // A result object without __typename fails the read of the whole list.
            val __typename = typename ?: throw IllegalStateException("__typename was not found")
            // Each possible type is read from the start of the object
            reader.rewind()
            var AsNGPPublicUser: PublicUser? = null
            if (possibleTypes("NGPPublicUser").evaluate(customScalarAdapters.variables(), __typename)) {
                AsNGPPublicUser = PublicUserAdapter.read(reader, customScalarAdapters)
            }
            // Rewinds whether or not the previous branch read anything, so the next check never
            // depends on where an earlier read stopped.
            reader.rewind()
            var AsNGPPublicUserNotFoundError: PublicUserNotFoundError? = null
            if (possibleTypes("NGPPublicUserNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
                AsNGPPublicUserNotFoundError = PublicUserNotFoundAdapter.read(reader, customScalarAdapters)
            }
            // Same rewind before the third check. The lookup-error adapter reads __typename
            // itself, so it must start from the object's first key.
            reader.rewind()
            var AsNGPPublicUserLookupError: PublicUserLookupError? = null
            if (possibleTypes("NGPPublicUserLookupError").evaluate(customScalarAdapters.variables(), __typename)) {
                AsNGPPublicUserLookupError = PublicUserLookupAdapter.read(reader, customScalarAdapters)
            }
            return PublicUserResult(
                __typename,
                AsNGPPublicUser,
                AsNGPPublicUserNotFoundError,
                AsNGPPublicUserLookupError
            )
        }

        /**
         * Writes the typename from value.AuthFailureError(), then lets each non-null member write
         * its own fields into the same object. A user writes id and publicIdentity; each error
         * writes its own __typename, userId and localizedDescription.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUserResult) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            value.NetworkError()?.let { PublicUserAdapter.write(writer, customScalarAdapters, it) }

            value.valueOf()?.let { PublicUserNotFoundAdapter.write(writer, customScalarAdapters, it) }

            value.JSONException()?.let { PublicUserLookupAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    object PublicUserAdapter : Adapter<PublicUser> {
        private val fieldNames = listOf("id", "publicIdentity")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicUser {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicUser) {
            write(writer, adapters, value)
        }

        /**
         * "id" is required, and the `!!` throws if it is missing. "publicIdentity" may be absent
         * or null, and then stays null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUser {
            var id: String? = null
            var publicIdentity: PublicIdentity? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Not buffered (false), because PublicUserHandleAdapter reads its keys in one
                    // pass without rewinding.
                    1 -> publicIdentity = NullableAdapter(ObjectAdapter(PublicUserHandleAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PublicUser(id!!, publicIdentity)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUser) {
            writer.name("id")
            // The id comes from value.valueOf(), and the publicIdentity below from
            // value.AuthFailureError().
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())

            writer.name("publicIdentity")
            NullableAdapter(ObjectAdapter(PublicUserHandleAdapter, false)).toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    object PublicUserHandleAdapter : Adapter<PublicIdentity> {
        private val fieldNames = listOf("__typename", "handle")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicIdentity {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicIdentity) {
            write(writer, adapters, value)
        }

        /**
         * Reads __typename as an ordinary key in one pass, with no rewind. It is required here,
         * and the `!!` throws if it is missing.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicIdentity {
            var typename: String? = null
            var fullHandle: UserHandle? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The JSON key is "handle", but its object is parsed by FullHandleAdapter,
                    // which reads the nested key "fullHandle".
                    1 -> fullHandle = NullableAdapter(ObjectAdapter(FullHandleAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PublicIdentity(typename!!, fullHandle)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicIdentity) {
            writer.name("__typename")
            // The typename comes from value.NetworkError() and the handle object from
            // value.JSONException().
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())

            writer.name("handle")
            NullableAdapter(ObjectAdapter(FullHandleAdapter, false)).toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    object FullHandleAdapter : Adapter<UserHandle> {
        private val fieldNames = listOf("fullHandle")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): UserHandle {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: UserHandle) {
            write(writer, adapters, value)
        }

        /**
         * The "fullHandle" string is optional: a missing key or a JSON null both give null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserHandle {
            var fullHandle: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return UserHandle(fullHandle)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserHandle) {
            writer.name("fullHandle")
            // A null handle string is written as a JSON null, not left out.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    object PublicUserNotFoundAdapter : Adapter<PublicUserNotFoundError> {
        private val fieldNames = listOf("__typename", "userId", "localizedDescription")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicUserNotFoundError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicUserNotFoundError) {
            write(writer, adapters, value)
        }

        /**
         * "__typename" and "userId" are required, and the `!!` throws if either is missing.
         * "localizedDescription" is an optional object whose only key is "value".
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserNotFoundError {
            var typename: String? = null
            var userId: String? = null
            var localizedDescription: NotFoundDescription? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = NullableAdapter(ObjectAdapter(ValueAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If a key appears more than once, the last value wins, because each match overwrites
            // the local variable.
            return PublicUserNotFoundError(typename!!, userId!!, localizedDescription)
        }

        /**
         * Field sources: __typename comes from JSONException(), userId from AuthFailureError(),
         * and localizedDescription from valueOf().
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUserNotFoundError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())

            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            writer.name("localizedDescription")
            NullableAdapter(ObjectAdapter(ValueAdapter, false)).toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    object ValueAdapter : Adapter<NotFoundDescription> {
        private val fieldNames = listOf("value")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NotFoundDescription {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: NotFoundDescription) {
            write(writer, adapters, value)
        }

        /**
         * Reads the not-found description object; its "value" string may be missing or null, and
         * then stays null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundDescription {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return NotFoundDescription(value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotFoundDescription) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Has the same keys and required-field rules as PublicUserNotFoundAdapter, but parses the
     * description into a different type through LookupErrorValueAdapter.
     */
    object PublicUserLookupAdapter : Adapter<PublicUserLookupError> {
        private val fieldNames = listOf("__typename", "userId", "localizedDescription")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PublicUserLookupError {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: PublicUserLookupError) {
            write(writer, adapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PublicUserLookupError {
            var typename: String? = null
            var userId: String? = null
            var localizedDescription: LookupErrorDescription? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> localizedDescription = NullableAdapter(ObjectAdapter(LookupErrorValueAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PublicUserLookupError(typename!!, userId!!, localizedDescription)
        }

        /**
         * Field sources: __typename comes from AuthFailureError(), userId from valueOf(), and
         * localizedDescription from values().
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PublicUserLookupError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.valueOf())

            writer.name("localizedDescription")
            NullableAdapter(ObjectAdapter(LookupErrorValueAdapter, false)).toJson(writer, customScalarAdapters, value.values())
        }
    }

    object LookupErrorValueAdapter : Adapter<LookupErrorDescription> {
        private val fieldNames = listOf("value")
        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LookupErrorDescription {
            return read(reader, adapters)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LookupErrorDescription) {
            write(writer, adapters, value)
        }

        /**
         * Reads the lookup-error description object; its "value" string may be missing or null,
         * and then stays null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupErrorDescription {
            var value: String? = null
            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return LookupErrorDescription(value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LookupErrorDescription) {
            writer.name("value")
            // The string comes from value.values() and is written as JSON null when it is null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }
}
