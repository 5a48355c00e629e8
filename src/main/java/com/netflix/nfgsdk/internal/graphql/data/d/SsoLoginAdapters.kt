/*
 * Parses and writes the JSON response of the SSO login mutation. NgpSsoLoginAdapter reads the
 * top-level ngpSSOLogin field and hands it to LoginResultAdapter. That adapter reads __typename,
 * rewinds, and reads the same object again as a success or as a failure, depending on which
 * possible type the typename matches. A success goes through AccountAdapter and
 * TypedFragmentAdapter into the account-fields adapter; a failure goes through LoginFailureAdapter
 * and LocalizedStringAdapter. The rewinds rely on the objects being buffered by the obj(true)
 * wrappers. Each read loop matches fields by position in its responseNames list, and each write
 * emits fields in a fixed order that mirrors read.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause

/**
 * Groups the adapters as nested objects so each can name the others directly; the interface
 * declares no members of its own.
 */
interface SsoLoginAdapters {
    object NgpSsoLoginAdapter: Adapter<NgpSSOLoginMutation.Data> {
        private val responseNames = listOf("ngpSSOLogin")

        override fun fromJson(reader: JsonReader, customScalarAdapters:
                              CustomScalarAdapters): NgpSSOLoginMutation.Data = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.Data) = write(writer, customScalarAdapters, value)


        /**
         * Fields are matched by index into responseNames, and the loop ends at the first
         * selectName result with no branch. Adding a field means extending the list and adding a
         * when branch at that same index. If ngpSSOLogin never appears, Data is built with null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.Data {
            var _ngpSSOLogin_result: NgpSSOLoginMutation.NgpSSOLogin? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) buffers the nested object so LoginResultAdapter.read can rewind
                    // and read it more than once; nullable() turns a JSON null into a Kotlin null.
                    0 -> _ngpSSOLogin_result =
                        LoginResultAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NgpSSOLoginMutation.Data(
                _ngpSSOLogin_result
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.Data) {

            writer.name("ngpSSOLogin")
            // Writing uses the same buffered, nullable wrapping as reading, so a null ngpSSOLogin
            // is written as JSON null.
            LoginResultAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ngpSSOLogin)
        }
    }

    /**
     * Resolves the polymorphic login result: the typename decides which inline-fragment field is
     * filled, and a typename matching neither leaves both null.
     */
    object LoginResultAdapter: Adapter<NgpSSOLoginMutation.NgpSSOLogin> {
        private val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters:
                              CustomScalarAdapters): NgpSSOLoginMutation.NgpSSOLogin = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.NgpSSOLogin) = write(writer, customScalarAdapters, value)


        /**
         * Needs a rewindable reader, which the buffered wrapper in NgpSsoLoginAdapter provides.
         * Example: a typename of NGPSSOLoginFailure makes only the second possibleTypes check
         * true. asNGPSSOLoginSuccess then stays null, and only the failure fields are read.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.NgpSSOLogin {

            var __typename_String: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename_String = StringAdapter.fromJson(reader,
                                                                    customScalarAdapters)
                    else -> break
                }
            }

            // An object without __typename cannot be matched to a fragment, so reading stops with
            // an exception instead of returning a result with no branch.
            val typename = __typename_String ?: throw IllegalStateException("__typename was not found")

            // Each inline fragment is read again from the start of the object, only when the typename matches
            reader.rewind()
            val asNGPSSOLoginSuccess =
                if (possibleTypes("NGPSSOLoginSuccess").evaluate(customScalarAdapters.variables(), typename))
                    AccountAdapter.read(reader, customScalarAdapters) else null
            // This second rewind is needed because the success read above may have moved the
            // reader past the start of the object.
            reader.rewind()
            val asNGPSSOLoginFailure =
                if (possibleTypes("NGPSSOLoginFailure").evaluate(customScalarAdapters.variables(), typename))
                    LoginFailureAdapter.read(reader, customScalarAdapters) else null

            return NgpSSOLoginMutation.NgpSSOLogin(
                typename,
                asNGPSSOLoginSuccess,
                asNGPSSOLoginFailure,
            )
        }

        /**
         * Writes the typename first, then the fields of whichever fragment is set, flattened into
         * the same JSON object, which is the shape read expects.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.NgpSSOLogin) {

            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onNGPSSOLoginSuccess?.let { AccountAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPSSOLoginFailure?.let { LoginFailureAdapter.write(writer, customScalarAdapters, it) }
        }

    }

    object AccountAdapter: Adapter<NgpSSOLoginMutation.OnNGPSSOLoginSuccess> {
        private val responseNames = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters:
                              CustomScalarAdapters): NgpSSOLoginMutation.OnNGPSSOLoginSuccess = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.OnNGPSSOLoginSuccess) = write(writer, customScalarAdapters, value)


        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.OnNGPSSOLoginSuccess {
            var _account_AccountInfo: NgpSSOLoginMutation.Account? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _account_AccountInfo =
                        TypedFragmentAdapter.obj(true)
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // account is required: if the response lacked it, the non-null assertion throws
            // instead of building a success with no account.
            return NgpSSOLoginMutation.OnNGPSSOLoginSuccess(
                _account_AccountInfo!!
                )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.OnNGPSSOLoginSuccess) {

            writer.name("account")
            TypedFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    /**
     * Builds an Account from its typename plus the AccountFields fragment. The fragment is read by
     * rewinding to the start of the same object, not from a nested field.
     */
    object TypedFragmentAdapter: Adapter<NgpSSOLoginMutation.Account> {
        private val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.Account =
            read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.Account) = write(writer, customScalarAdapters, value)


        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.Account {
            var __typename_String: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename_String = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return NgpSSOLoginMutation.Account(
                __typename_String ?: throw IllegalStateException("__typename was not found"),

                reader.run {
                    // Rewinding lets the fragment adapter read the account object from its first
                    // field. This is possible because AccountAdapter wraps this adapter with
                    // obj(true), which buffers the object.
                    rewind()
                    com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader,
                        customScalarAdapters)
                }
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the same object right after __typename, matching how
            // read takes them from that object.
            com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(
                writer, customScalarAdapters, value.accountFields
            )
        }

    }

    /**
     * Reads the failure branch: cause is required, and localizedString may be absent or null.
     */
    object LoginFailureAdapter: Adapter<NgpSSOLoginMutation.OnNGPSSOLoginFailure> {
        private val responseNames = listOf("cause", "localizedString")

        override fun fromJson(reader: JsonReader, customScalarAdapters:
                              CustomScalarAdapters): NgpSSOLoginMutation.OnNGPSSOLoginFailure = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.OnNGPSSOLoginFailure) = write(writer, customScalarAdapters, value)


        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.OnNGPSSOLoginFailure {

            var cause: NGPSSOLoginFailureCause? = null
            var localizedString: NgpSSOLoginMutation.LocalizedString? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.a.b.NGPSSOLoginFailureCauseAdapters.NGPSSOLoginFailureCause_ResponseAdapter.fromJson(reader,
                        customScalarAdapters)
                    1 -> localizedString = LocalizedStringAdapter.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The non-null assertion makes a missing cause an error, whereas a missing
            // localizedString just yields null.
            return NgpSSOLoginMutation.OnNGPSSOLoginFailure(
                cause!!,
                localizedString
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.OnNGPSSOLoginFailure) {

            writer.name("cause")
            com.netflix.nfgsdk.internal.graphql.data.a.b.NGPSSOLoginFailureCauseAdapters.NGPSSOLoginFailureCause_ResponseAdapter.toJson(writer,
                customScalarAdapters, value.cause)

            // Like cause, localizedString is always written, as JSON null when absent.
            writer.name("localizedString")
            LocalizedStringAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    object LocalizedStringAdapter: Adapter<NgpSSOLoginMutation.LocalizedString> {
        private val responseNames = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters:
                              CustomScalarAdapters): NgpSSOLoginMutation.LocalizedString = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                            value: NgpSSOLoginMutation.LocalizedString) = write(writer, customScalarAdapters, value)


        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginMutation.LocalizedString {

            var value_String: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // NullableStringAdapter accepts JSON null, so {"value": null} yields a
                    // LocalizedString with a null value instead of failing.
                    0 -> value_String = NullableStringAdapter.fromJson(reader,
                                                                       customScalarAdapters)
                    else -> break
                }
            }

            return NgpSSOLoginMutation.LocalizedString(
                value_String
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                  value: NgpSSOLoginMutation.LocalizedString) {

            writer.name("value")
            // A null value is written as JSON null, mirroring how read accepts it.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
