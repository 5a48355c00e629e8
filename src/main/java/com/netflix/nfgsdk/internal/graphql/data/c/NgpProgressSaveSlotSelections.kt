/*
 * Describes the result of the ngpProgress_saveSlot field, which takes one input object built from
 * four operation variables. __typename splits the outcome into two fragments.
 * NGPProgress_SlotConflictError returns the current snapshot, and NGPProgress_SaveSlotSuccess
 * returns the saved slot with its id and current snapshot. Both branches reuse one snapshot list
 * whose fields come from DirectDownloadFragment. Lists are declared innermost first because each
 * initializer reads the ones above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.IdType
import com.netflix.nfgsdk.internal.graphql.data.a.NGPProgress_SaveSlotOutcome
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSlotType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSnapshotType

/**
 * Compiled selections of the ngpProgress_saveSlot field: a conflict with the current snapshot, or
 * the saved slot.
 */
object NgpProgressSaveSlotSelections {
    /**
     * Shared by the conflict and success branches, so a change here alters what both return.
     */
    private val snapshotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_Snapshot",
            possibleTypes = listOf("NGPProgress_Snapshot")
        ).selections(
            selections = com.netflix.nfgsdk.internal.graphql.data.fragment.c.DirectDownloadFragment.selections
        ).build()
    )

    /**
     * Here currentSnapshot is nullable, unlike in slotSelections, so a conflict result may arrive
     * without a snapshot.
     */
    private val conflictSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("currentSnapshot", NgpProgressSnapshotType.type())
            .selections(selections = snapshotSelections).build()
    )

    /**
     * Same fields and nullability as slotFields in the get-slot query, so a saved slot has the
     * same shape as a fetched one.
     */
    private val slotSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("slotClientId", IdType.type.notNull()).build(),
        CompiledField.Builder("currentSnapshot", NgpProgressSnapshotType.type().notNull())
            .selections(selections = snapshotSelections).build()
    )

    private val successSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("slot", NgpProgressSlotType.type().notNull())
            .selections(selections = slotSelections).build()
    )

    /**
     * An outcome of any other type carries only __typename, without the fields of either fragment.
     */
    private val saveSlotResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type().notNull()).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SlotConflictError",
            possibleTypes = listOf("NGPProgress_SlotConflictError")
        ).selections(selections = conflictSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProgress_SaveSlotSuccess",
            possibleTypes = listOf("NGPProgress_SaveSlotSuccess")
        ).selections(selections = successSelections).build()
    )

    /**
     * The single data argument is an input object built from the four variables.
     */
    private val saveSlotField: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpProgress_saveSlot", NGPProgress_SaveSlotOutcome.type)
            .arguments(
                listOf(
                    CompiledArgument(
                        name = "data",
                        value = mapOf(
                            "slotClientId" to CompiledVariable("slotName"),
                            "currentSnapshotId" to CompiledVariable("snapShotId"),
                            "crc32" to CompiledVariable("crc"),
                            "data" to mapOf("base64Data" to CompiledVariable("base64Data"))
                        )
                    )
                )
            )
            .selections(selections = saveSlotResultSelections).build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> = saveSlotField
}
