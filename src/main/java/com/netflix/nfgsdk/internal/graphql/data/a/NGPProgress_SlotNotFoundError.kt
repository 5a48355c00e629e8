/*
 * Declares the slot-not-found object type, which is listed as implementing ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPProgress_SlotNotFoundError {
    companion object {
        val type = ObjectType("NGPProgress_SlotNotFoundError", implements = listOf(ErrorOutcomeType.type))
    }
}
