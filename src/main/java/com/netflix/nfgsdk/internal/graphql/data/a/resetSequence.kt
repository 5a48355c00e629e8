package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class resetSequence {
    companion object NetworkError {
        /**
         * The success member of the set-handle outcome union.
         */
        private val type: ObjectType = ObjectType("UPISetHandleSuccess")

        fun valueOf(): ObjectType = type
    }
}
