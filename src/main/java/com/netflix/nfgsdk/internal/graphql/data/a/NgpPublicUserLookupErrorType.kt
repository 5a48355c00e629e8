package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpPublicUserLookupErrorType {
    companion object {
        /**
         * The lookup-error member of the public-user outcome union.
         */
        private val type: ObjectType = ObjectType("NGPPublicUserLookupError")

        fun type(): ObjectType = type
    }
}
