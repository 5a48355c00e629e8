package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressDeleteSlotSuccessType {
    companion object {
        /**
         * The success member of the delete-slot outcome union.
         */
        private val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")

        fun type(): ObjectType = type
    }
}
