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
import com.netflix.nfgsdk.internal.graphql.data.a.logVDump
import org.json.JSONObject
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError as NgpLogin

class AuthFailureError private constructor() {

    private var jsonData: String? = null
    private var durationKey: String = ""
    private var payloadKey: String = ""
    private var durationValue: Long = 0
    private var payloadValue: JSONObject? = null

    constructor(jsonData: String?) : this() {
        this.jsonData = jsonData
        this.durationKey = "duration"
        this.payloadKey = "payload"
        // Null input keeps duration at 0 and payload at null.
        jsonData?.let {
            // Parsing stops at the first exception. A duration read before a bad payload is
            // therefore kept, while the payload stays null.
            try {
                val parsed = JSONObject(it)
                // optLong yields 0 when the value cannot be read as a number, the same as an
                // absent key.
                if (parsed.has(durationKey)) this.durationValue = parsed.optLong(durationKey)
                if (parsed.has(payloadKey)) {
                    // The payload may arrive as a nested object or as a string holding JSON. Any
                    // other form makes the JSONObject parse throw into the catch below.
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

    fun getPayload() = payloadValue

    // Response adapters for the ngpLogin operation
    object DataAdapter : Adapter<NgpLogin.valueOf> {
        private val names: List<String> = listOf("ngpLogin")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.valueOf) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.valueOf {
            var ngpLogin: NgpLogin.AuthFailureError_2? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the whole object, which is what lets the nested adapters
                    // call rewind on it.
                    0 -> ngpLogin = LoginResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return NgpLogin.valueOf(ngpLogin)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.valueOf) {
            writer.name("ngpLogin")
            // The "ngpLogin" key is always written. A null result is written as JSON null rather
            // than being omitted.
            LoginResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.values())
        }
    }

    object LoginResultAdapter : Adapter<NgpLogin.AuthFailureError_2> {
        private val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.AuthFailureError_2) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.AuthFailureError_2 {
            var __typename: String? = null
            var onLoginSuccess: NgpLogin.ResourceLocationType? = null
            var onLoginFailure: NgpLogin.JSONException? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing __typename throws IllegalStateException. Without it there is no way to
            // choose between the success and failure branches.
            check(__typename != null) { "__typename was not found" }
            // Each type condition reads the object again from its start
            reader.rewind()

            // Both type checks run independently. A __typename matching neither leaves both
            // branches null, and one matching both fills both.
            if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
                onLoginSuccess = LoginSuccessAdapter.read(reader, customScalarAdapters)
            }
            // The LoginSuccess read has already moved the reader. Without this second rewind, the
            // LoginFailure read would start partway through the object.
            reader.rewind()
            if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
                onLoginFailure = CauseAdapter.read(reader, customScalarAdapters)
            }
            return NgpLogin.AuthFailureError_2(__typename, onLoginSuccess, onLoginFailure)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.AuthFailureError_2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            // Only the branch that is present is written, and its fields go into the same object
            // right after __typename.
            value.NetworkError()?.let {
                LoginSuccessAdapter.write(writer, customScalarAdapters, it)
            }
            value.values()?.let {
                CauseAdapter.write(writer, customScalarAdapters, it)
            }
        }
    }

    object LoginSuccessAdapter : Adapter<NgpLogin.ResourceLocationType> {
        private val names: List<String> = listOf("account")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.ResourceLocationType) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.ResourceLocationType {
            var account: NgpLogin.values? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> account = AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A response without "account" throws NullPointerException here rather than producing
            // a result with no account.
            return NgpLogin.ResourceLocationType(account!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.ResourceLocationType) {
            writer.name("account")
            AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.valueOf())
        }
    }

    object AccountAdapter : Adapter<NgpLogin.values> {
        private val names: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.values) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.values {
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            check(__typename != null) { "__typename was not found" }
            // The reader is rewound so the fragment adapter sees the whole object, including
            // __typename, which was already passed.
            reader.rewind()
            return NgpLogin.values(
                __typename,
                com.netflix.nfgsdk.internal.graphql.data.fragment.values.AuthFailureError.values_3.NetworkError(
                    reader, customScalarAdapters,
                ),
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.values) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())

            // The fragment's fields follow __typename in the same object, mirroring the
            // rewind-based read above.
            com.netflix.nfgsdk.internal.graphql.data.fragment.values.AuthFailureError.values_3.AuthFailureError(
                writer, customScalarAdapters,
                value.JSONException(),
            )
        }
    }

    object CauseAdapter : Adapter<NgpLogin.JSONException> {
        private val names: List<String> = listOf("cause", "__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.JSONException) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin.JSONException {
            var cause: logVDump? = null
            var __typename: String? = null

            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> cause = com.netflix.nfgsdk.internal.graphql.data.a.b.values.values.NetworkError(reader, customScalarAdapters)
                    1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both fields are required, and either one missing throws NullPointerException. The
            // read loop accepts them in either order, though write emits cause first.
            return NgpLogin.JSONException(cause!!, __typename!!)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin.JSONException) {
            writer.name("cause")
            com.netflix.nfgsdk.internal.graphql.data.a.b.values.values.AuthFailureError(
                writer, customScalarAdapters,
                value.AuthFailureError(),
            )
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
        }
    }
}
