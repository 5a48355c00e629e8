package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressSaveSlotSuccessType {
    companion object {
        /**
         * The success member of the save-slot outcome union.
         */
        private val type: ObjectType = ObjectType("NGPProgress_SaveSlotSuccess")

        fun type(): ObjectType = type
    }
}
