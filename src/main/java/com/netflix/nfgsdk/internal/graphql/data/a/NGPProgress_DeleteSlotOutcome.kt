/*
 * Declares the union of delete-slot results: success, slot not found, slot conflict or feature
 * unavailable.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NGPProgress_DeleteSlotOutcome {
    companion object {
        val type = UnionType("NGPProgress_DeleteSlotOutcome", *arrayOf(NgpProgressDeleteSlotSuccessType.type(), NGPProgress_SlotNotFoundError.type, SlotConflictErrorType.type, FeatureUnavailableType.type))
    }
}
