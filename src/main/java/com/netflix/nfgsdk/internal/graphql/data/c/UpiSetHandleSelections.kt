/*
 * Describes what the upiSetHandle field returns after trying to set the handle given in the handle
 * variable. __typename chooses between a success fragment and three error fragments. The success
 * fragment returns the new handle's fullHandle, and the error fragments cover validation,
 * moderation and unavailability. All three errors share errorSelections, which reads a nullable
 * alert built from AlertFieldsFragment, so editing that list changes what all three return.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.AlertDialogType
import com.netflix.nfgsdk.internal.graphql.data.a.UPIHandle
import com.netflix.nfgsdk.internal.graphql.data.a.UPISetHandleOutcome
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.fragment.c.AlertFieldsFragment

/**
 * Compiled selections of the upiSetHandle field: the new handle, or one of three errors that each
 * carry an alert.
 */
object UpiSetHandleSelections {
    /**
     * The alert's fields are read only when its __typename is AlertDialog.
     */
    private val alertSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "AlertDialog", possibleTypes = listOf("AlertDialog"))
            .selections(selections = AlertFieldsFragment.selections).build()
    )

    /**
     * These are plain fields, not fragments. The list is read only after the parent fragment has
     * matched one of the three error types.
     */
    private val errorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledField.Builder("alert", AlertDialogType.type).selections(selections = alertSelections).build()
    )

    /**
     * fullHandle is nullable, so a success may report a handle object without its text.
     */
    private val handleSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledField.Builder("fullHandle", StringType.type()).build()
    )

    /**
     * A type that matches none of the four fragments leaves only __typename.
     */
    private val setHandleSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(typeCondition = "UPISetHandleSuccess", possibleTypes = listOf("UPISetHandleSuccess"))
            .selections(
                selections = listOf(
                    CompiledField.Builder("handle", UPIHandle.type).selections(selections = handleSelections).build()
                )
            ).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleValidationError", possibleTypes = listOf("UPIHandleValidationError"))
            .selections(selections = errorSelections).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleModerationError", possibleTypes = listOf("UPIHandleModerationError"))
            .selections(selections = errorSelections).build(),
        CompiledFragment.Builder(typeCondition = "UPIHandleUnavailableError", possibleTypes = listOf("UPIHandleUnavailableError"))
            .selections(selections = errorSelections).build()
    )

    /**
     * Both the argument and the variable are named handle, and the outcome itself is nullable.
     */
    private val setHandleField: List<CompiledSelection> = listOf(
        CompiledField.Builder("upiSetHandle", UPISetHandleOutcome.type)
            .arguments(listOf(CompiledArgument(name = "handle", value = CompiledVariable("handle"))))
            .selections(selections = setHandleSelections).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = setHandleField
}
