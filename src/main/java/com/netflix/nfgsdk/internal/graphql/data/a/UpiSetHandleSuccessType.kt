package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UpiSetHandleSuccessType {
    companion object {
        /**
         * The success member of the set-handle outcome union.
         */
        private val type: ObjectType = ObjectType("UPISetHandleSuccess")

        fun type(): ObjectType = type
    }
}
