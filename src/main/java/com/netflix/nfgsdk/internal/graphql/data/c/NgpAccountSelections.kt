/*
 * Builds the selection tree for the account query field, which takes no arguments, and returns it
 * from selections(). account is nullable, and under it __typename lets the Account type condition
 * match before the ProfilesFragment fields apply.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.a.StringType

/**
 * Selection tree for the account field; the Account fields come from the shared fragment
 * selections.
 */
object NgpAccountSelections {
  private val accountFragmentSelections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("__typename", StringType.type().notNull()).build(),
      CompiledFragment.Builder(
          typeCondition = "Account",
          possibleTypes = listOf("Account")
        )
        .selections(
          selections = com.netflix.nfgsdk.internal.graphql.data.fragment.c.ProfilesFragment.selections
        )
        .build()
    )

  /**
   * accountFragmentSelections must stay declared above this list, because object properties
   * initialize in order.
   */
  private val accountFieldList: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("account", com.netflix.nfgsdk.internal.graphql.data.a.AccountType.type)
        .selections(
          selections = accountFragmentSelections
        )
        .build()
    )

  @JvmStatic
  fun selections(): List<CompiledSelection> = accountFieldList
}
