/*
 * Holds the selection tree for the upiHandleAvailability field, which checks the handle passed in
 * the handle variable. __typename splits the result. UPIHandleAvailable yields a localized
 * description read through TypedValue, and UPIHandleUnavailableError yields an alert read through
 * AlertFieldsFragment. Each nested object repeats the pattern of __typename plus one fragment. The
 * lists are declared innermost first so each initializer finds the ones above it already set.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.AlertDialogType
import com.netflix.nfgsdk.internal.graphql.data.a.LocalizedStringType
import com.netflix.nfgsdk.internal.graphql.data.a.UpiHandleAvailabilityOutcomeType
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.AlertFieldsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.TypedValue

/**
 * Compiled selections of the upiHandleAvailability field.
 */
object UpiHandleAvailabilitySelections {
    /**
     * localizedDescription is nullable. When it is present, the TypedValue fields are read only if
     * its __typename is LocalizedString.
     */
    private val localizedDescriptionSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "LocalizedString", possibleTypes = listOf("LocalizedString"))
            .selections(selections = TypedValue.selections).build()
    )

    /**
     * The alert is nullable, and its fields come from the shared AlertFieldsFragment, so they
     * change with that fragment.
     */
    private val alertSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
            .selections(selections = AlertFieldsFragment.selections).build()
    )

    /**
     * The field list for each branch is built inline rather than as a named val. An outcome of any
     * other type keeps only __typename.
     */
    private val availabilitySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleAvailable", possibleTypes = listOf("UPIHandleAvailable"))
            .selections(
                selections = listOf(
                    CompiledField.Builder("localizedDescription", LocalizedStringType.type)
                        .selections(selections = localizedDescriptionSelections).build()
                )
            ).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
            .selections(
                selections = listOf(
                    CompiledField.Builder("alert", AlertDialogType.type).selections(selections = alertSelections).build()
                )
            ).build()
    )

    /**
     * The outcome type has no notNull, so the whole field may be null.
     */
    private val availabilityField: List<CompiledSelection> = listOf(
        CompiledField.Builder("upiHandleAvailability", UpiHandleAvailabilityOutcomeType.type)
            .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
            .selections(selections = availabilitySelections).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = availabilityField
}
