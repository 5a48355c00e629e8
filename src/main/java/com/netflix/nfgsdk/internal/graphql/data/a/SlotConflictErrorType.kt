/*
 * Declares the NGPProgress_SlotConflictError object type as an implementer of the ErrorOutcome
 * interface, held in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class SlotConflictErrorType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPProgress_SlotConflictError",
            implements = listOf(ErrorOutcomeType.type),
        )
    }
}
