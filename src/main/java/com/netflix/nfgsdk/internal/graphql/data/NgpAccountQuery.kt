/*
 * Builds the Apollo query that reads the signed-in account and all of its profiles. Apollo takes
 * the text from document(), writes the one avatarDimension variable through
 * NgpAccountVariablesAdapter, and parses the JSON reply into Data through NgpAccountAdapters. In
 * Data, account keeps its __typename beside the parsed AccountFields fragment. rootField() gives
 * the same selection in compiled form, rooted at a field named data of the query type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 * Query: NgpAccount. Reads the signed-in account with its profiles; avatarDimension feeds the
 * avatar field in profileFields.
 */
data class NgpAccountQuery(
    val avatarDimension: ProfileAvatarDimension,
) : Query<NgpAccountQuery.Data> {
    /**
     * Fixed operation id that Apollo can send with or in place of the document; it should change
     * whenever the document text does.
     */
    override fun id(): String = "89b6505c212cd19920df20fe92486515e078c19139cac78d2ecf3b7cf117838c"

    /**
     * The query spreads accountFields, which spreads profileFields, so all three parts are joined
     * into one document; the non-null $avatarDimension is used only by the avatar field in
     * profileFields.
     */
    override fun document(): String =
        "query NgpAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  " +
        "fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  " +
        "fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    override fun name(): String = "NgpAccount"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        com.netflix.nfgsdk.internal.graphql.data.d.NgpAccountVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> =
        com.netflix.nfgsdk.internal.graphql.data.d.NgpAccountAdapters.DataAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.a.QueryType.type
    )
        .selections(com.netflix.nfgsdk.internal.graphql.data.c.NgpAccountSelections.selections())
        .build()

    /**
     * account is nullable, so a reply without an account still parses and callers must check it.
     */
    data class Data(
        val account: Account?,
    ) : Query.Data

    data class Account(
        val __typename: String,
        val accountFragment: AccountFields,
    )
}
