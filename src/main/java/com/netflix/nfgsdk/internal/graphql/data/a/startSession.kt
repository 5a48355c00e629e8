package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class startSession {
    companion object values {
        /**
         * The lookup-error member of the public-user outcome union.
         */
        private val type: ObjectType = ObjectType("NGPPublicUserLookupError")

        fun NetworkError(): ObjectType = type
    }
}
