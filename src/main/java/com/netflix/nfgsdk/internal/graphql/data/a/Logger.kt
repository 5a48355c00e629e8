package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class Logger {
    companion object JSONException {
        /**
         * Save-slot outcome member; the name is not in the first commit and is inferred from the
         * crc32 input that only the save sends.
         */
        private val type: ObjectType = ObjectType("NGPProgress_CrcMismatchError")

        fun valueOf(): ObjectType = type
    }
}
