/*
 * Builds the compiled selection tree that Apollo uses for the alertFields fragment. Title and
 * message each select a localized string, and errorCode is a plain string. Both actions select a
 * label, and that label is itself a localized string. The two private lists are shared building
 * blocks, so all four texts resolve through the same nested selection, and a change to
 * __localizedString reaches every one of them.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.AlertActionType
import com.netflix.nfgsdk.internal.graphql.data.a.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.a.StringType

/**
 * Selections of the alertFields fragment; each text is a LocalizedString read through
 * localizedStringFields.
 */
object AlertFieldsFragment {
    /**
     * __typename is requested as non-null beside a fragment conditioned on LocalizedString, so the
     * TypedValue selections apply only when the returned type is LocalizedString.
     */
    private val __localizedString = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "LocalizedString",
            possibleTypes = listOf("LocalizedString"),
        )
            .selections(TypedValue.selections)
            .build(),
    )

    /**
     * Object properties are initialised in declaration order, so these lists must stay above the
     * lists that use them.
     */
    private val __action = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "label",
            type = LocalizedStringType.type,
        )
            .selections(__localizedString)
            .build(),
    )

    /**
     * Only __typename is wrapped in notNull, so each of these five fields may come back null.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "title", type = LocalizedStringType.type).selections(__localizedString).build(),
        CompiledField.Builder(name = "message", type = LocalizedStringType.type).selections(__localizedString).build(),
        CompiledField.Builder(name = "errorCode", type = StringType.type()).build(),
        CompiledField.Builder(name = "dismissAction", type = AlertActionType.type).selections(__action).build(),
        CompiledField.Builder(name = "secondaryAction", type = AlertActionType.type).selections(__action).build(),
    )
}
