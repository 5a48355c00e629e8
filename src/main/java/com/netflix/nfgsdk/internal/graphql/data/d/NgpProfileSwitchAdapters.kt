/*
 * Converts the ngpProfileSwitch mutation response between JSON and the NgpProfileSwitchMutation
 * model, with one singleton adapter per nested object. Reading starts in DataAdapter and goes down
 * into NgpProfileSwitchAdapter. That adapter takes __typename, rewinds the buffered object and
 * passes it to the success or failure fragment adapter whose type matches. Those fragment adapters
 * in turn call the token, profile, user and localized string adapters. Writing follows the same
 * tree, naming fields in a fixed order and putting fragment fields flat into the same object after
 * __typename. The adapters keep no state apart from each one's list of names.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpProfileSwitchMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "PrivatePropertyName", "RedundantVisibilityModifier",
    "EnumEntryName", "UnnecessaryVariable", "SimpleRedundantLet", "UNREACHABLE_CODE")
/**
 * Adapters between the ngpProfileSwitch response JSON and NgpProfileSwitchMutation types. Each read and write
 * pair must use the same field names, or a value written by one adapter cannot be read back by the
 * other.
 */
class NgpProfileSwitchAdapters {
    /**
     * Top-level adapter for the response data, where the ngpProfileSwitch field may be missing or
     * null, and Data then holds null.
     */
    object DataAdapter : Adapter<NgpProfileSwitchMutation.Data> {
        /**
         * selectName returns the position of a name in this list, so each when branch index in
         * read must match the order here.
         */
        private val names = listOf("ngpProfileSwitch")

        /**
         * The interface entry points only forward to read and write, so the other adapters in this
         * class can call read and write directly, as NgpProfileSwitchAdapter does for its
         * fragments.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.Data {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.Data
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.Data {
            var ngpProfileSwitch: NgpProfileSwitchMutation.NgpProfileSwitch? = null
            // Walks the object's names until selectName gives a result outside the list, which
            // ends the loop. A name that appears twice overwrites the earlier value.
            while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the nested object, which NgpProfileSwitchAdapter needs so
                    // it can rewind and read the same fields again for each fragment. nullable
                    // turns a JSON null into a null result.
                    0 -> ngpProfileSwitch =
                        NgpProfileSwitchAdapter.obj(true).nullable()
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            return NgpProfileSwitchMutation.Data(
                ngpProfileSwitch
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.Data
        ) {
            writer.name("ngpProfileSwitch")
            // Uses the same obj(true).nullable() chain as read, so a null payload is written as a
            // JSON null and reads back as null.
            NgpProfileSwitchAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                value.values())
        }
    }

    /**
     * Reads a union-like object in which __typename decides which fragment adapters run over the
     * same set of fields. Its names list holds only __typename, so the first pass keeps only that
     * value and moves past the rest.
     */
    object NgpProfileSwitchAdapter : Adapter<NgpProfileSwitchMutation.NgpProfileSwitch> {
        private val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpProfileSwitch {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpProfileSwitch
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpProfileSwitch {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Without __typename no fragment can be chosen, so its absence throws
            // IllegalStateException before any fragment is read.
            check(__typename != null) { "__typename was not found" }

            // Each fragment matching the typename is read again from the start of the object
            reader.rewind()
            // Example: with __typename NGPProfileSwitchSuccess only the success fragment is read
            // and onNGPProfileSwitchFailure stays null. NGPProfileSwitchFailure gives the reverse,
            // and any other typename leaves both fragments null.
            val onNGPProfileSwitchSuccess = if (possibleTypes("NGPProfileSwitchSuccess")
                    .evaluate(customScalarAdapters.variables(), __typename))
                NGPProfileSwitchSuccessAdapter
                    .read(reader, customScalarAdapters) else null

            // The success read has already moved the reader through the fields, so without this
            // second rewind the failure adapter would start at the end of the object.
            reader.rewind()
            val onNGPProfileSwitchFailure = if (possibleTypes("NGPProfileSwitchFailure")
                    .evaluate(customScalarAdapters.variables(), __typename))
                NGPProfileSwitchFailureAdapter
                    .read(reader, customScalarAdapters) else null

            return NgpProfileSwitchMutation.NgpProfileSwitch(
                __typename,
                onNGPProfileSwitchSuccess,
                onNGPProfileSwitchFailure
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpProfileSwitch
        ) {
            // __typename comes first, then the fields of each non-null fragment are written inline
            // in the same object rather than under a name of their own. This matches read, which
            // pulls both fragments from one flat object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            value.AuthFailureError()?.let {
                NGPProfileSwitchSuccessAdapter.write(writer, customScalarAdapters,
                    it)
            }
            value.JSONException()?.let {
                NGPProfileSwitchFailureAdapter.write(writer, customScalarAdapters,
                    it)
            }
        }
    }

    /**
     * Reads the success fragment from the rewound parent object. accessToken and ngpProfile are
     * required, while ngpAuthenticatedUser may be null.
     */
    object NGPProfileSwitchSuccessAdapter : Adapter<NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess> {
        /**
         * Other fields of the parent object, such as __typename, are not in this list and so fall
         * to the loop's else branch.
         */
        private val names = listOf("accessToken", "ngpProfile", "ngpAuthenticatedUser")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess {
            var accessToken: NgpProfileSwitchMutation.AccessToken? = null

            var ngpProfile: NgpProfileSwitchMutation.NgpProfile? = null

            var ngpAuthenticatedUser: NgpProfileSwitchMutation.NgpAuthenticatedUser? = null

            while (true) {
                when (reader.selectName(names)) {
                    // accessToken and ngpProfile go through obj() without nullable, so each is
                    // expected as a JSON object. Only ngpAuthenticatedUser is wrapped to accept
                    // null.
                    0 -> accessToken = AccessTokenAdapter.obj().fromJson(reader,
                        customScalarAdapters)

                    1 -> ngpProfile = NgpProfileAdapter.obj().fromJson(reader,
                        customScalarAdapters)

                    2 -> ngpAuthenticatedUser =
                        NgpAuthenticatedUserAdapter.obj().nullable()
                            .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // If accessToken or ngpProfile never matched, the !! operator throws
            // NullPointerException, whereas a missing ngpAuthenticatedUser is kept as null.
            return NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess(
                accessToken!!,
                ngpProfile!!,
                ngpAuthenticatedUser
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.OnNGPProfileSwitchSuccess
        ) {
            // Fields are written in the same order as the names list. ngpAuthenticatedUser is
            // written as a JSON null when absent, so its name is always present in the output.
            writer.name("accessToken")
            AccessTokenAdapter.obj().toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("ngpProfile")
            NgpProfileAdapter.obj().toJson(writer, customScalarAdapters, value.valueOf())
            writer.name("ngpAuthenticatedUser")
            NgpAuthenticatedUserAdapter.obj().nullable().toJson(writer,
                customScalarAdapters, value.AuthFailureError())
        }
    }

    /**
     * Maps the accessToken object to its single required token string.
     */
    object AccessTokenAdapter : Adapter<NgpProfileSwitchMutation.AccessToken> {
        private val names = listOf("token")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.AccessToken {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.AccessToken
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.AccessToken {
            var token: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the token field is missing, token is still null here and !! throws
            // NullPointerException.
            return NgpProfileSwitchMutation.AccessToken(
                token!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.AccessToken
        ) {
            writer.name("token")
            StringAdapter.toJson(writer, customScalarAdapters, value.JSONException())
        }
    }

    /**
     * Maps the profile object to two required strings, id and loggingId.
     */
    object NgpProfileAdapter : Adapter<NgpProfileSwitchMutation.NgpProfile> {
        private val names = listOf("id", "loggingId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpProfile {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpProfile
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpProfile {
            var id: String? = null

            var loggingId: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Both branches use StringAdapter, not NullableStringAdapter, so a null value
                    // is not expected for either field.
                    1 -> loggingId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Example: an object with id but no loggingId leaves loggingId null, and the !!
            // operator throws NullPointerException rather than building a partial profile.
            return NgpProfileSwitchMutation.NgpProfile(
                id!!,
                loggingId!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpProfile
        ) {
            // The names id and loggingId must match the names list, or the written object could
            // not be read back into a profile.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
            writer.name("loggingId")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }

    /**
     * Maps the authenticated user object to its single required id. The user object as a whole is
     * optional only through the nullable wrapper used by NGPProfileSwitchSuccessAdapter.
     */
    object NgpAuthenticatedUserAdapter : Adapter<NgpProfileSwitchMutation.NgpAuthenticatedUser> {
        private val names = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpAuthenticatedUser {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpAuthenticatedUser
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.NgpAuthenticatedUser {
            var id: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A user object without id throws NullPointerException through !!, even though the
            // object itself was allowed to be null one level up.
            return NgpProfileSwitchMutation.NgpAuthenticatedUser(
                id!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.NgpAuthenticatedUser
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.values())
        }
    }

    /**
     * Reads the failure fragment from the rewound parent object: a required reason and an optional
     * localized message.
     */
    object NGPProfileSwitchFailureAdapter : Adapter<NgpProfileSwitchMutation.OnNGPProfileSwitchFailure> {
        private val names = listOf("reason", "localizedString")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.OnNGPProfileSwitchFailure {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.OnNGPProfileSwitchFailure
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.OnNGPProfileSwitchFailure {
            var reason: NGPProfileSwitchFailureReason? = null

            var localizedString: NgpProfileSwitchMutation.LocalizedString? = null

            while (true) {
                when (reader.selectName(names)) {
                    // reason is read and written by the paired fromJson and toJson functions on
                    // NGPProfileSwitchFailureReason_ResponseAdapter, not by an object adapter. Read and write must
                    // keep calling the same pair.
                    0 -> reason = com.netflix.nfgsdk.internal.graphql.data.a.b.NGPProfileSwitchFailureReasonAdapters.NGPProfileSwitchFailureReason_ResponseAdapter
                        .fromJson(reader, customScalarAdapters)
                    // localizedString may be null at two levels. The whole object may be null
                    // here, and its value may also be null inside LocalizedStringAdapter.
                    1 -> localizedString = LocalizedStringAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }

            // A missing reason throws NullPointerException through !!, while a missing
            // localizedString stays null.
            return NgpProfileSwitchMutation.OnNGPProfileSwitchFailure(
                reason!!,
                localizedString
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.OnNGPProfileSwitchFailure
        ) {
            // reason comes before localizedString, in the same order as the names list, and a null
            // localizedString is written as a JSON null.
            writer.name("reason")
            com.netflix.nfgsdk.internal.graphql.data.a.b.NGPProfileSwitchFailureReasonAdapters.NGPProfileSwitchFailureReason_ResponseAdapter
                .toJson(writer, customScalarAdapters, value.AuthFailureError())
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable().toJson(writer, customScalarAdapters,
                value.NetworkError())
        }
    }

    /**
     * Unlike the other adapters here, this one reads its field with NullableStringAdapter. A
     * present LocalizedString can therefore carry a null value, and a missing value field yields
     * null instead of throwing.
     */
    object LocalizedStringAdapter : Adapter<NgpProfileSwitchMutation.LocalizedString> {
        private val names = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.LocalizedString {
            return read(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.LocalizedString
        ) {
            return write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                NgpProfileSwitchMutation.LocalizedString {
            var value: String? = null

            while (true) {
                when (reader.selectName(names)) {
                    0 -> value = NullableStringAdapter.fromJson(reader,
                        customScalarAdapters)

                    else -> break
                }
            }

            // Construction has no !! operator, so this read cannot fail on a missing field, only
            // on a malformed value.
            return NgpProfileSwitchMutation.LocalizedString(
                value
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitchMutation.LocalizedString
        ) {
            writer.name("value")
            // Uses NullableStringAdapter to match read, so a null value is written as a JSON null
            // and reads back as null.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
        }
    }
}
