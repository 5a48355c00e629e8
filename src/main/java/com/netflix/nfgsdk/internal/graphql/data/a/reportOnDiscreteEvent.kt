package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class reportOnDiscreteEvent {
    companion object values {
        /**
         * The found-user member of the public-user outcome union.
         */
        private val type: ObjectType = ObjectType("NGPPublicUser")

        fun AuthFailureError(): ObjectType = type
    }
}
