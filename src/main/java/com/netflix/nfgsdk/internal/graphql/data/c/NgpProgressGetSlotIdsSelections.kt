/*
 * Builds, once when the object initializes, a nested selection tree for a query that lists
 * progress slots, each with its slotClientId and the id of its current snapshot. The lists nest
 * bottom-up, idSelections inside slotFields inside the root field, so each val must be declared
 * before the one that reads it. selections() returns that root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSlotType
import com.netflix.nfgsdk.internal.graphql.data.a.NgpProgressSnapshotType

/**
 * Selection tree listing every progress slot, with only the id of each slot's current snapshot.
 */
object NgpProgressGetSlotIdsSelections {
  private val idSelections: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("id", com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()).build()
  )

  /**
   * currentSnapshot is non-null, and only its id is requested, not the snapshot's contents.
   */
  private val slotFields: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("slotClientId", com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull()).build(),
      CompiledField.Builder("currentSnapshot", NgpProgressSnapshotType.type().notNull()
      ).selections(
          selections = idSelections
      )
          .build()
  )

  /**
   * A non-null list of non-null slots, so neither the list nor any element is expected to be null.
   * The field takes no arguments.
   */
  private val ngpProgressSlotSelections: List<CompiledSelection> =
      listOf(
      CompiledField.Builder("ngpProgress_slots", NgpProgressSlotType.type().notNull().list().notNull()
      ).selections(
          selections = slotFields
      )
          .build()
  )

  @JvmStatic
  fun selections(): List<CompiledSelection> = ngpProgressSlotSelections
}
