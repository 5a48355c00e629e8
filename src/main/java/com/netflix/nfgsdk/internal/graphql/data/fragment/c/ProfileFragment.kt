/*
 * Describes the profile fields read from a GraphQL response as a tree of Apollo compiled
 * selections. Private lists hold the nested sub-selections, each attached to its parent field
 * through selections(), and the public selections list at the bottom is the root that other
 * fragments reuse. Union-like fields pair a __typename field with type-conditioned fragments, so
 * the concrete type named in the response decides which nested fields apply. Because object
 * properties initialize in declaration order, every nested list sits above the list that
 * references it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object ProfileFragment {
    /**
     * Sub-selection of avatar: only the nullable url string.
     */
    private val __url = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "url",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
    )

    private val __fullHandle = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "fullHandle",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
    )

    /**
     * The handle field under publicIdentity, which in turn selects fullHandle from __fullHandle.
     */
    private val __handle = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "handle",
            type = com.netflix.nfgsdk.internal.graphql.data.a.UPIHandle.type,
        )
            .selections(__fullHandle)
            .build(),
    )

    /**
     * Fields read when the handle configuration resolves to UPIHandleConfiguration; the two length
     * bounds and the pattern are nullable, while isHandleRequired is declared non-null.
     */
    private val __handleRules = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "handleMinLength",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IntType.type,
        ).build(),
        CompiledField.Builder(
            name = "handleMaxLength",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IntType.type,
        ).build(),
        CompiledField.Builder(
            name = "handlePattern",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
        CompiledField.Builder(
            name = "isHandleRequired",
            type = com.netflix.nfgsdk.internal.graphql.data.a.BooleanType.type.notNull(),
        ).build(),
    )

    private val __featureConfigurationUnavailable = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "reason",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
    )

    /**
     * Chooses the handle configuration branch from __typename: "UPIHandleConfiguration" applies
     * __handleRules, "FeatureConfigurationUnavailable" applies only reason, and any other typename
     * matches neither fragment and leaves just __typename.
     */
    private val __handleConfigurationType = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIHandleConfiguration",
            possibleTypes = listOf("UPIHandleConfiguration"),
        )
            .selections(__handleRules)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "FeatureConfigurationUnavailable",
            possibleTypes = listOf("FeatureConfigurationUnavailable"),
        )
            .selections(__featureConfigurationUnavailable)
            .build(),
    )

    /**
     * handleConfiguration is reached only inside the UPIConfiguration branch of
     * __publicIdentityConfiguration, so its fields sit behind two typename checks.
     */
    private val __handleConfiguration = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "handleConfiguration",
            type = com.netflix.nfgsdk.internal.graphql.data.a.UPIHandleConfigurationOutcome.type,
        )
            .selections(__handleConfigurationType)
            .build(),
    )

    /**
     * Sub-selection used when publicIdentityConfiguration is FeatureUnavailable; same shape as
     * __featureConfigurationUnavailable but kept as a separate list.
     */
    private val __featureUnavailable = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "reason",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
    )

    /**
     * Outer branch for publicIdentityConfiguration: a "UPIConfiguration" result reads
     * handleConfiguration, whose own __typename then picks rules or a reason, while
     * "FeatureUnavailable" reads only reason.
     */
    private val __publicIdentityConfiguration = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "UPIConfiguration",
            possibleTypes = listOf("UPIConfiguration"),
        )
            .selections(__handleConfiguration)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "FeatureUnavailable",
            possibleTypes = listOf("FeatureUnavailable"),
        )
            .selections(__featureUnavailable)
            .build(),
    )

    /**
     * Root selection set. guid and userId are non-null; the other scalars are nullable. avatar
     * takes its dimension argument from the operation variable avatarDimension, so any operation
     * spreading this fragment has to define that variable.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "guid",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "userId",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "name",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
        CompiledField.Builder(
            name = "isAccountOwner",
            type = com.netflix.nfgsdk.internal.graphql.data.a.BooleanType.type,
        ).build(),
        CompiledField.Builder(
            name = "isKids",
            type = com.netflix.nfgsdk.internal.graphql.data.a.BooleanType.type,
        ).build(),
        CompiledField.Builder(
            name = "isPinLocked",
            type = com.netflix.nfgsdk.internal.graphql.data.a.BooleanType.type,
        ).build(),
        CompiledField.Builder(
            name = "primaryLanguage",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
        CompiledField.Builder(
            name = "avatar",
            type = com.netflix.nfgsdk.internal.graphql.data.a.ProfileAvatarType.type(),
        )
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "dimension",
                        value = CompiledVariable("avatarDimension"),
                    ),
                ),
            )
            .selections(__url)
            .build(),
        CompiledField.Builder(
            name = "publicIdentity",
            type = com.netflix.nfgsdk.internal.graphql.data.a.PublicIdentityType.type(),
        )
            .selections(__handle)
            .build(),
        CompiledField.Builder(
            name = "publicIdentityConfiguration",
            type = com.netflix.nfgsdk.internal.graphql.data.a.UpiConfigurationOutcomeType.type,
        )
            .selections(__publicIdentityConfiguration)
            .build(),
    )
}
