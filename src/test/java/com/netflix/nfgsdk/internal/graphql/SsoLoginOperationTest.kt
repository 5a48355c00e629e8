/*
 * Builds one SSO login mutation with fixed variables and checks it both ways through Apollo. Its
 * request body is serialized with composeJsonRequest and checked for operation name, query text
 * and variables. Hand-written response JSON is parsed with parseJsonResponse to check how the
 * success and failure members of the result union are read. parse lets each test write only the
 * union member.
 */
package com.netflix.nfgsdk.internal.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.google.gson.JsonParser
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation
import com.netflix.nfgsdk.internal.graphql.data.a.NGPSSOLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The SSO sign-in mutation as the MSL request sends it and reads its answer. */
class SsoLoginOperationTest {
    private val operation = NgpSSOLoginMutation("sso-token", ProfileAvatarDimension.AVATAR_SIZE_320, "de-DE")

    /**
     * Wraps the given member JSON as {"data":{"ngpSSOLogin":...}} and parses it with no custom
     * scalar adapters; the !! throws if the parsed response has no data.
     */
    private fun parse(data: String): NgpSSOLoginMutation.NgpSSOLogin? = operation
        .parseJsonResponse(Buffer().writeUtf8("{\"data\":{\"ngpSSOLogin\":$data}}").jsonReader(), CustomScalarAdapters.Empty)
        .data!!.ngpSSOLogin

    /** The body names the operation and carries its variables; a success yields the account's profiles. */
    @Test
    fun requestBodyAndSuccessBranch() {
        // The whole request body is written into an okio Buffer, and readUtf8 on the next line
        // consumes it, so the body can be read only once.
        val body = Buffer().also { operation.composeJsonRequest(BufferedSinkJsonWriter(it), CustomScalarAdapters.Empty) }
        val json = JsonParser.parseString(body.readUtf8()).asJsonObject
        assertEquals("NgpSSOLogin", json["operationName"].asString)
        // The query field must be the operation's document text exactly, not a reference to it.
        assertEquals(operation.document(), json["query"].asString)
        val variables = json["variables"].asJsonObject
        assertEquals("sso-token", variables["ssoToken"].asString)
        // The enum variable goes out as its constant name, AVATAR_SIZE_320.
        assertEquals("AVATAR_SIZE_320", variables["avatarDimension"].asString)
        assertEquals("de-DE", variables["locale"].asString)

        // The __typename NGPSSOLoginSuccess decides which inline fragment is filled:
        // onNGPSSOLoginSuccess gets the account, and onNGPSSOLoginFailure stays null.
        val result = parse("{\"__typename\":\"NGPSSOLoginSuccess\",\"account\":{\"__typename\":\"Account\",\"ownerGuid\":\"G1\"," +
            "\"profiles\":[{\"__typename\":\"Profile\",\"guid\":\"G1\",\"userId\":\"U1\",\"name\":\"Ann\",\"isAccountOwner\":true," +
            "\"avatar\":{\"url\":\"https://a/1.png\"},\"publicIdentityConfiguration\":{\"__typename\":\"FeatureUnavailable\",\"reason\":\"off\"}}]}}")!!
        assertNull(result.onNGPSSOLoginFailure)
        val account = result.onNGPSSOLoginSuccess!!.account.accountFields
        assertEquals("G1", account.ownerGuid)
        // single() fails unless the account has exactly one profile.
        val profile = account.profiles.single().profileFields
        assertEquals("Ann", profile.name)
        assertEquals("https://a/1.png", profile.avatar!!.url)
        // The nested union is read the same way: __typename FeatureUnavailable fills
        // onFeatureUnavailable with its reason.
        assertEquals("off", profile.publicIdentityConfiguration!!.onFeatureUnavailable!!.reason)
    }

    /** A failure yields its cause and message; a cause the client does not know becomes UNKNOWN__. */
    @Test
    fun failureBranch() {
        val failure = parse("{\"__typename\":\"NGPSSOLoginFailure\",\"cause\":\"TOKEN_INVALID\",\"localizedString\":{\"value\":\"expired\"}}")!!
        assertNull(failure.onNGPSSOLoginSuccess)
        assertEquals(NGPSSOLoginFailureCause.TOKEN_INVALID, failure.onNGPSSOLoginFailure!!.cause)
        assertEquals("expired", failure.onNGPSSOLoginFailure!!.localizedString!!.value)
        // localizedString may be null. A cause string outside the client's enum, here NEW_CAUSE,
        // maps to UNKNOWN__ instead of failing the parse.
        val unknown = parse("{\"__typename\":\"NGPSSOLoginFailure\",\"cause\":\"NEW_CAUSE\",\"localizedString\":null}")!!
        assertEquals(NGPSSOLoginFailureCause.UNKNOWN__, unknown.onNGPSSOLoginFailure!!.cause)
    }
}
