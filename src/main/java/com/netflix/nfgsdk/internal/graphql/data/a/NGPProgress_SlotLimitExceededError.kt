/*
 * Declares the slot-limit-exceeded object type, which is listed as implementing
 * ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotLimitExceededError {
    companion object {
        val type = ObjectType("NGPProgress_SlotLimitExceededError", implements = listOf(ErrorOutcomeType.type))
    }
}
