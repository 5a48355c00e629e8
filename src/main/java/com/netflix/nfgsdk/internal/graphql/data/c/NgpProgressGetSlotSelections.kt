/*
 * Defines the nested selections for reading one progress slot by name. The root field passes the
 * slotName variable as its slotClientId argument. The result is narrowed by __typename first to
 * NGPProgress_Slot and then, for its snapshot, to NGPProgress_Snapshot, whose fields come from
 * DirectDownloadFragment. The lists are declared innermost first, and selections() returns the
 * same root list on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.StringType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSnapshotType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSlotOutcomeType

/**
 * Selection tree for the query that reads one progress slot, chosen by the slotName variable.
 */
object NgpProgressGetSlotSelections {
  /**
   * __typename lets the parser decide whether the snapshot fragment fields apply, which happens
   * only for NGPProgress_Snapshot.
   */
  private val snapshotSelections: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("__typename", StringType.type().notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPProgress_Snapshot",
          possibleTypes = listOf("NGPProgress_Snapshot")
      )
          .selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.c.DirectDownloadFragment.selections
      )
          .build()
  )

  /**
   * Both fields are non-null, so a slot that matches the fragment must carry an id and a snapshot.
   */
  private val slotFields: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("slotClientId", com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()).build(),
      CompiledField.Builder("currentSnapshot", NgpProgressSnapshotType.type().notNull())
          .selections(
          selections = snapshotSelections
      )
          .build()
  )

  /**
   * The slot fields are read only when __typename is NGPProgress_Slot.
   */
  private val slotSelections: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("__typename", StringType.type().notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPProgress_Slot",
          possibleTypes = listOf("NGPProgress_Slot")
      )
          .selections(
          selections = slotFields
      )
          .build()
  )

  /**
   * Unlike the ids query, the outcome type has no notNull, so the whole field may come back null.
   * The argument is named slotClientId but the variable is named slotName, so the operation has to
   * declare a variable called slotName.
   */
  private val ngpProgressSlotSelections: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("ngpProgress_slot", NgpProgressSlotOutcomeType.type())
          .arguments(
          listOf(
          CompiledArgument("slotClientId",CompiledVariable("slotName"))
          )
      )
          .selections(
          selections = slotSelections
      )
          .build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = ngpProgressSlotSelections
}
