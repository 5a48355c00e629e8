package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class reinitForVppa {
    companion object values {
        /**
         * The success member of the delete-slot outcome union.
         */
        private val type: ObjectType = ObjectType("NGPProgress_DeleteSlotSuccess")

        fun JSONException(): ObjectType = type
    }
}
