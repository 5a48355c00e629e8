package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class start {
    companion object AuthFailureError {
        /**
         * The success member of the save-slot outcome union.
         */
        private val type: ObjectType = ObjectType("NGPProgress_SaveSlotSuccess")

        fun NetworkError(): ObjectType = type
    }
}
