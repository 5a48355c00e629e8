/*
 * Declares the union of seven save-slot result types for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NGPProgress_SaveSlotOutcome {
    companion object {
        /**
         * Success comes first, followed by the slot-limit, conflict, not-found, size-limit,
         * CRC-mismatch and feature-unavailable cases.
         */
        val type = UnionType("NGPProgress_SaveSlotOutcome", *arrayOf(
                NgpProgressSaveSlotSuccessType.type(),
                NGPProgress_SlotLimitExceededError.type,
                SlotConflictErrorType.type,
                NGPProgress_SlotNotFoundError.type,
                NgpProgressSizeLimitExceededErrorType.type,
                NgpProgressCrcMismatchErrorType.type(),
                FeatureUnavailableType.type
            ))
    }
}
