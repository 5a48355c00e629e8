/*
 * Declares a two-field selection set, a non-null __typename and a nullable string value, so a
 * result's concrete type name is read alongside its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object TypedValue {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type().notNull(),
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type(),
        ).build(),
    )
}
