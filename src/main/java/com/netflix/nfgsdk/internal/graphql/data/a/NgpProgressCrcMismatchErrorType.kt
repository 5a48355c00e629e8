package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressCrcMismatchErrorType {
    companion object {
        /**
         * Save-slot outcome member: the error of a save whose crc32 does not match its data.
         */
        private val type: ObjectType = ObjectType("NGPProgress_CrcMismatchError")

        fun type(): ObjectType = type
    }
}
