/*
 * Declares, as Apollo compiled selections, the fields a fragment reads: a non-null ID field and a
 * nullable directDownload object whose sub-selection is one non-null string field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.c

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object DirectDownloadFragment {
    /**
     * Nested set placed under directDownload; it must stay above selections because object
     * properties initialize top to bottom.
     */
    private val __directDownload = listOf<CompiledSelection>(
        CompiledField.Builder(
            name = "",
            type = com.netflix.nfgsdk.internal.graphql.data.a.StringType.type().notNull(),
        ).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "",
            type = com.netflix.nfgsdk.internal.graphql.data.a.IdType.type.notNull(),
        ).build(),
        CompiledField.Builder(
            name = "directDownload",
            type = com.netflix.nfgsdk.internal.graphql.data.a.DirectDownloadType.type,
        )
            .selections(__directDownload)
            .build(),
    )
}
