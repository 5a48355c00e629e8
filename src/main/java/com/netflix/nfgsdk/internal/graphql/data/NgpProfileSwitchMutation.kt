package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProfileSwitchFailureReason

// Mutation: NgpProfileSwitch
// Operation: switches to the target profile; $profileAccessPin unlocks a PIN-locked profile.

class NgpProfileSwitchMutation(
    private val profileGuid: String,
    private val profileAccessPin: String,
) : Mutation<NgpProfileSwitchMutation.NetworkError> {

    data class NetworkError(
        private val ngpProfileSwitch: NoConnectionError?,
    ) : Mutation.Data {
        fun values(): NoConnectionError? = ngpProfileSwitch
    }

    /**
     * Only the branch matching __typename is set; any other type leaves both null.
     */
    data class NoConnectionError(
        private val __typename: String,
        private val onNGPProfileSwitchSuccess: ResourceLocationType?,
        private val onNGPProfileSwitchFailure: ParseError_2?,
    ) {
        fun NetworkError(): String = __typename

        fun AuthFailureError(): ResourceLocationType? = onNGPProfileSwitchSuccess

        fun JSONException(): ParseError_2? = onNGPProfileSwitchFailure
    }

    data class ResourceLocationType(
        private val accessToken: valueOf,
        private val ngpProfile: ServerError,
        private val ngpAuthenticatedUser: values?,
    ) {
        fun NetworkError(): valueOf = accessToken

        fun valueOf(): ServerError = ngpProfile

        fun AuthFailureError(): values? = ngpAuthenticatedUser
    }

    data class valueOf(
        private val token: String,
    ) {
        fun JSONException(): String = token
    }

    data class ServerError(
        private val id: String,
        private val loggingId: String,
    ) {
        fun NetworkError(): String = id

        fun values(): String = loggingId
    }

    data class values(
        private val id: String,
    ) {
        fun values(): String = id
    }

    data class ParseError_2(
        private val reason: NGPProfileSwitchFailureReason,
        private val localizedString: JSONException?,
    ) {
        fun AuthFailureError(): NGPProfileSwitchFailureReason = reason

        fun NetworkError(): JSONException? = localizedString
    }

    data class JSONException(
        private val value: String?,
    ) {
        fun AuthFailureError(): String? = value
    }

    override fun id(): String = "782271461b387f177aaf963c1653fd2cf73579d22eac17adb7af3cda7653a3c5"

    override fun document(): String =
        "mutation NgpProfileSwitch(\$profileGuid: String!, \$profileAccessPin: String!) { ngpProfileSwitch(profileAccessPin: \$profileAccessPin, targetProfileGuid: \$profileGuid) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

    override fun name(): String = "NgpProfileSwitch"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("profileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, profileGuid)
        writer.name("profileAccessPin")
        StringAdapter.toJson(writer, customScalarAdapters, profileAccessPin)
    }

    override fun adapter(): Adapter<NetworkError> =
        com.netflix.nfgsdk.internal.graphql.data.d.NgpProfileSwitchAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProfileSwitchSelections.selections())
        .build()
}
