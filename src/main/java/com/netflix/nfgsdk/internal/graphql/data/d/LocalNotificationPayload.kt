/*
 * Turns an optional JSON string into a duration and a nested payload object, and also holds Apollo
 * adapters that read and write the ngpLogin mutation result. DataAdapter reads the top-level
 * "ngpLogin" field through LoginResultAdapter. LoginResultAdapter reads __typename first, rewinds
 * the reader, and then hands the same object to LoginSuccessAdapter or CauseAdapter, depending on
 * which possible type matches. LoginSuccessAdapter passes the account to AccountAdapter, which
 * also reads __typename and rewinds before the account fields fragment adapter reads the whole
 * object. Each rewind depends on the enclosing obj(true), which gives these adapters a buffered
 * reader.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.a.LoginFailureCause
import org.json.JSONObject
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginMutation as NgpLogin

/**
 * The no-argument constructor is private, so every instance comes from the String? constructor
 * below, which sets the keys before parsing.
 */
class LocalNotificationPayload private constructor() {

    /**
     * Holds the input exactly as passed, including null or text that failed to parse.
     */
    private var jsonData: String? = null
    private var durationKey: String = ""
    private var payloadKey: String = ""
    /**
     * Stays 0 when the input is null, has no "duration" key, or cannot be parsed as JSON at all.
     */
    private var durationValue: Long = 0
    /**
     * Stays null when the input is null, has no "payload" key, or the payload text is not valid
     * JSON.
     */
    private var payloadValue: JSONObject? = null

    /**
     * The keys must be assigned before the parse below, because the lookups read these fields
     * rather than literals.
     */
    constructor(jsonData: String?) : this() {
        this.jsonData = jsonData
        this.durationKey = "duration"
        this.payloadKey = "payload"
        jsonData?.let {
            try {
                val parsed = JSONObject(it)
                // Duration is read before payload, so a payload that fails later still leaves the
                // duration set. optLong returns 0 for a value it cannot convert, so {"duration":
                // 30} gives 30 and {"duration": "abc"} gives 0.
                if (parsed.has(durationKey)) this.durationValue = parsed.optLong(durationKey)
                if (parsed.has(payloadKey)) {
                    // The payload may be a nested object or a string that holds JSON. For
                    // {"payload": "{\"a\":1}"}, optJSONObject returns null, so the run block
                    // parses the string into an object. If that string is not valid JSON, the
                    // exception is caught and payloadValue stays null.
                    this.payloadValue = parsed.optJSONObject(payloadKey) ?: run {
                        val payload = parsed.getString(payloadKey)
                        JSONObject(payload)
                    }
                }
            } catch (ex: Exception) {
                // Malformed input leaves the defaults in place
            }
        }
    }

    fun getDuration() = durationValue

    /**
     * Returns null in every case where parsing did not produce a payload object.
     */
    fun getPayload() = payloadValue

    // Response adapters for the ngpLogin operation
    object DataAdapter : Adapter<NgpLogin.Data> {
        /**
         * selectName returns an index into this list, and only index 0 is handled, so the loop
         * reads just "ngpLogin".
         */
        private val names: List<String> = listOf("ngpLogin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.Data) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.Data {
            var ngpLogin: NgpLogin.NgpLogin? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // nullable() lets a JSON null become a null field. obj(true) buffers the
                    // object so that LoginResultAdapter can rewind it.
                    0 -> ngpLogin = LoginResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If "ngpLogin" never appears, the result carries null instead of failing.
            return NgpLogin.Data(ngpLogin)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.Data) {
            // Only the field name and value are written here, so the enclosing object must already
            // be open.
            writer.name("ngpLogin")
            LoginResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLogin)
        }
    }

    object LoginResultAdapter : Adapter<NgpLogin.NgpLogin> {
        /**
         * The first pass reads only __typename. Every other field is passed over until rewind()
         * replays the object.
         */
        private val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.NgpLogin) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.NgpLogin {
            var __typename: String? = null
            var onLoginSuccess: NgpLogin.OnLoginSuccess? = null
            var onLoginFailure: NgpLogin.OnLoginFailure? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing __typename ends the read with an IllegalStateException from check.
            check(__typename != null) { "__typename was not found" }
            // Each type condition reads the object again from its start
            reader.rewind()

            // Suppose __typename is "LoginSuccess". The success fields are read, onLoginFailure
            // stays null, and the failure check below does not match.
            if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                onLoginSuccess = LoginSuccessAdapter.read(reader, customScalarAdapters)
            }
            // The previous read may have moved the reader forward, so the object is rewound again
            // before the failure check.
            reader.rewind()
            if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
                onLoginFailure = CauseAdapter.read(reader, customScalarAdapters)
            }
            // A __typename that matches neither type gives a result whose two type-specific parts
            // are both null.
            return NgpLogin.NgpLogin(__typename, onLoginSuccess, onLoginFailure)
        }

        /**
         * The type-specific fields go into the same object after __typename. Each part is written
         * only when it is non-null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.NgpLogin) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onLoginSuccess?.let {
                LoginSuccessAdapter.write(writer, customScalarAdapters, it)
            }
            value.onLoginFailure?.let {
                CauseAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }

    object LoginSuccessAdapter : Adapter<NgpLogin.OnLoginSuccess> {
        private val names: List<String> = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.OnLoginSuccess) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.OnLoginSuccess {
            var account: NgpLogin.Account? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // The account is buffered so that AccountAdapter can rewind it after reading
                    // __typename.
                    0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If "account" is absent, account is still null and !! throws a NullPointerException.
            return NgpLogin.OnLoginSuccess(account!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.OnLoginSuccess) {
            writer.name("account")
            // The account is required here, so no nullable() wrapper is used.
            AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.account)
        }
    }

    object AccountAdapter : Adapter<NgpLogin.Account> {
        private val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.Account) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.Account {
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            check(__typename != null) { "__typename was not found" }
            // Rewinding lets the fragment adapter read every account field, including the ones the
            // loop above passed over.
            reader.rewind()
            return NgpLogin.Account(
                __typename,
                com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(
                    reader, customScalarAdapters,
                ),
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.Account) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment adapter writes its fields into the same object, after __typename.
            com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(
                writer, customScalarAdapters,
                value.accountFields,
            )
        }
    }

    object CauseAdapter : Adapter<NgpLogin.OnLoginFailure> {
        /**
         * The list order matches the when branches below: 0 is cause and 1 is __typename.
         * Reordering one without the other swaps which adapter reads which field.
         */
        private val names: List<String> = listOf("cause", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.OnLoginFailure) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.OnLoginFailure {
            var cause: LoginFailureCause? = null
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // Each field is read at whatever position it appears, because selectName
                    // matches by name and not by order.
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.a.b.LoginFailureCauseAdapters.LoginFailureCause_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both fields are required. If either one is absent, !! throws a NullPointerException.
            return NgpLogin.OnLoginFailure(cause!!, __typename!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.OnLoginFailure) {
            // cause is written before __typename, which is the reverse of the order in the names
            // list. Readers match fields by name, so the order does not matter to them.
            writer.name("cause")
            com.netflix.nfgsdk.internal.graphql.data.a.b.LoginFailureCauseAdapters.LoginFailureCause_ResponseAdapter.toJson(
                writer, customScalarAdapters,
                value.cause,
            )
            // The failure type's own __typename is written here, after cause.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
