package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NgpProgressSlotOutcomeType {
    companion object {
        /**
         * Type of ngpProgress_slot: its name is inferred, its member is the one its selections
         * name.
         */
        private val type: UnionType = UnionType("NGPProgress_SlotOutcome", NgpProgressSlotType.type())

        fun type(): UnionType = type
    }
}
