/*
 * Builds the Apollo mutation that switches to another profile, sending the target guid and PIN as
 * variables. NgpProfileSwitchAdapters parses the reply into Data, whose single field is a union
 * result. On success it carries the new access token, the profile's id and logging id, and an
 * optional authenticated user. On failure it carries a reason and an optional localized text.
 * Every property is private, so callers read the fields only through the one-line accessors with
 * the names they have here.
 */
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
) : Mutation<NgpProfileSwitchMutation.Data> {

    data class Data(
        private val ngpProfileSwitch: NgpProfileSwitch?,
    ) : Mutation.Data {
        fun values(): NgpProfileSwitch? = ngpProfileSwitch
    }

    /**
     * Only the branch matching __typename is set; any other type leaves both null.
     */
    data class NgpProfileSwitch(
        private val __typename: String,
        private val onNGPProfileSwitchSuccess: OnNGPProfileSwitchSuccess?,
        private val onNGPProfileSwitchFailure: OnNGPProfileSwitchFailure?,
    ) {
        /**
         * __typename is returned for either branch, so callers can tell which branch the server
         * chose.
         */
        fun NetworkError(): String = __typename

        fun AuthFailureError(): OnNGPProfileSwitchSuccess? = onNGPProfileSwitchSuccess

        fun JSONException(): OnNGPProfileSwitchFailure? = onNGPProfileSwitchFailure
    }

    data class OnNGPProfileSwitchSuccess(
        private val accessToken: AccessToken,
        private val ngpProfile: NgpProfile,
        private val ngpAuthenticatedUser: NgpAuthenticatedUser?,
    ) {
        fun NetworkError(): AccessToken = accessToken

        fun valueOf(): NgpProfile = ngpProfile

        /**
         * This is nullable even on success, so a switch can succeed without an authenticated user
         * id.
         */
        fun AuthFailureError(): NgpAuthenticatedUser? = ngpAuthenticatedUser
    }

    data class AccessToken(
        private val token: String,
    ) {
        fun JSONException(): String = token
    }

    data class NgpProfile(
        private val id: String,
        private val loggingId: String,
    ) {
        fun NetworkError(): String = id

        /**
         * NetworkError() gives the profile id and values() gives the logging id; these are two
         * separate strings and cannot be swapped for each other.
         */
        fun values(): String = loggingId
    }

    data class NgpAuthenticatedUser(
        private val id: String,
    ) {
        fun values(): String = id
    }

    data class OnNGPProfileSwitchFailure(
        private val reason: NGPProfileSwitchFailureReason,
        private val localizedString: LocalizedString?,
    ) {
        /**
         * reason is always present on failure, while localizedString and its value may each be
         * null, so showing the text takes two null checks.
         */
        fun AuthFailureError(): NGPProfileSwitchFailureReason = reason

        fun NetworkError(): LocalizedString? = localizedString
    }

    data class LocalizedString(
        private val value: String?,
    ) {
        fun AuthFailureError(): String? = value
    }

    override fun id(): String = "782271461b387f177aaf963c1653fd2cf73579d22eac17adb7af3cda7653a3c5"

    /**
     * $profileGuid is passed as the targetProfileGuid argument; both variables are declared as
     * non-null strings, so a PIN value must be sent even when the profile has no PIN lock.
     */
    override fun document(): String =
        "mutation NgpProfileSwitch(\$profileGuid: String!, \$profileAccessPin: String!) { ngpProfileSwitch(profileAccessPin: \$profileAccessPin, targetProfileGuid: \$profileGuid) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

    override fun name(): String = "NgpProfileSwitch"

    /**
     * Writes both variables as JSON strings; their names must match those declared in document().
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("profileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, profileGuid)
        writer.name("profileAccessPin")
        StringAdapter.toJson(writer, customScalarAdapters, profileAccessPin)
    }

    override fun adapter(): Adapter<Data> =
        com.netflix.nfgsdk.internal.graphql.data.d.NgpProfileSwitchAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.Mutation.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpProfileSwitchSelections.selections())
        .build()
}
