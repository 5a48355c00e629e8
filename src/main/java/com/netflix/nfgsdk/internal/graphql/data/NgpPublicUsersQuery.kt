/*
 * Describes the NgpPublicUsers GraphQL query. The constructor's userIds are serialized as the
 * $userIds variable, and the response list is read into valueOf. Each element is a
 * NoConnectionError_2 whose __typename picks one of three inline fragments. Request stands for
 * NGPPublicUser, with its id and publicIdentity, while ServerError and ResourceLocationType stand
 * for the not-found and lookup-error types, which both carry userId and localizedDescription.
 * Accessor names do not follow the fields they return, so callers have to go by each accessor's
 * return type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// Query: NgpPublicUsers
// Operation: looks up the public identity (handle) of each user id; each id gets one result.

class NgpPublicUsersQuery(
    private val userIds: List<String>,
) : Query<NgpPublicUsersQuery.valueOf> {

    /**
     * ngpPublicUsers may be null as a whole, which callers must treat apart from an empty list.
     */
    data class valueOf(
        private val ngpPublicUsers: List<NoConnectionError_2>?,
    ) : Query.Data {
        fun AuthFailureError(): List<NoConnectionError_2>? = ngpPublicUsers
    }

    /**
     * Only the part matching __typename is set: the user, not-found or lookup-error branch.
     */
    data class NoConnectionError_2(
        private val __typename: String,
        private val onNGPPublicUser: Request?,
        private val onNGPPublicUserNotFoundError: ServerError?,
        private val onNGPPublicUserLookupError: ResourceLocationType?,
    ) {
        fun AuthFailureError(): String = __typename

        fun NetworkError(): Request? = onNGPPublicUser

        fun valueOf(): ServerError? = onNGPPublicUserNotFoundError

        fun JSONException(): ResourceLocationType? = onNGPPublicUserLookupError
    }

    /**
     * publicIdentity may be null even for a found user. When it is set, handle and fullHandle are
     * each nullable too, so reading the full handle takes three null checks.
     */
    data class Request(
        private val id: String,
        private val publicIdentity: ParseError?,
    ) {
        fun valueOf(): String = id

        fun AuthFailureError(): ParseError? = publicIdentity
    }

    data class ParseError(
        private val __typename: String,
        private val handle: JSONException?,
    ) {
        fun NetworkError(): String = __typename

        fun JSONException(): JSONException? = handle
    }

    data class JSONException(
        private val fullHandle: String?,
    ) {
        fun valueOf(): String? = fullHandle
    }

    data class ServerError(
        private val __typename: String,
        private val userId: String,
        private val localizedDescription: values?,
    ) {
        fun JSONException(): String = __typename

        fun AuthFailureError(): String = userId

        fun valueOf(): values? = localizedDescription
    }

    data class values(
        private val value: String?,
    ) {
        fun AuthFailureError(): String? = value
    }

    /**
     * Holds the same fields from the same selection as ServerError, but the accessors differ. Here
     * AuthFailureError() returns __typename and valueOf() returns userId, whereas in ServerError
     * those methods return userId and localizedDescription.
     */
    data class ResourceLocationType(
        private val __typename: String,
        private val userId: String,
        private val localizedDescription: AuthFailureError?,
    ) {
        fun AuthFailureError(): String = __typename

        fun valueOf(): String = userId

        fun values(): AuthFailureError? = localizedDescription
    }

    /**
     * Has the same shape as values, but it is reached from ResourceLocationType, and its text
     * accessor is values(), not AuthFailureError().
     */
    data class AuthFailureError(
        private val value: String?,
    ) {
        fun values(): String? = value
    }

    override fun id(): String = "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

    override fun document(): String =
        "query NgpPublicUsers(\$userIds: [ID!]!) { ngpPublicUsers(userIds: \$userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

    override fun name(): String = "NgpPublicUsers"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("userIds")
        // StringAdapter.list() writes userIds as a JSON array of strings in list order, so an
        // empty list goes out as an empty array.
        StringAdapter.list().toJson(writer, customScalarAdapters, userIds)
    }

    override fun adapter(): Adapter<valueOf> =
        com.netflix.nfgsdk.internal.graphql.data.d.NgpPublicUsersAdapters.PublicUsersAdapter.obj()

    /**
     * The selections come from NgpPublicUsersSelections, which is declared inside
     * NgpSSOLoginSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.QueryType.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpSSOLoginSelections.NgpPublicUsersSelections.selections())
        .build()
}
