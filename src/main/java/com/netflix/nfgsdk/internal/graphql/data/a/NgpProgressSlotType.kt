package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressSlotType {
    companion object {
        /**
         * The slot object type of ngpProgress_slots and of the slot outcome.
         */
        private val type: ObjectType = ObjectType("NGPProgress_Slot")

        fun type(): ObjectType = type
    }
}
