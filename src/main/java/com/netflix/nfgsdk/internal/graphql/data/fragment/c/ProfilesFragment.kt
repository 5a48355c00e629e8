/*
 * Wraps the profile fields into a list under an owner ID, reusing ProfileFragment.selections
 * inside a Profile-conditioned fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ProfilesFragment {
    /**
     * Each list element carries __typename, and ProfileFragment's fields apply only when that
     * typename is "Profile".
     */
    private val __profile = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type().notNull(),
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Profile",
            possibleTypes = listOf("Profile"),
        )
            .selections(ProfileFragment.selections)
            .build(),
    )

    /**
     * The profiles type is built inner to outer: non-null Profile, then a list of those, then
     * non-null again, giving [Profile!]!, so neither the list nor any element is nullable.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ownerGuid",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "profiles",
            type = com.netflix.nfgsdk.internal.graphql.data.a.ProfileType.type()
                .notNull()
                .list()
                .notNull(),
        )
            .selections(__profile)
            .build(),
    )
}
