package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class setEventSender {
    companion object AuthFailureError {
        /**
         * Type of publicIdentity.
         */
        private val type: ObjectType = ObjectType("PublicIdentity")

        fun AuthFailureError(): ObjectType = type
    }
}
