package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpPublicUserType {
    companion object {
        /**
         * The found-user member of the public-user outcome union.
         */
        private val type: ObjectType = ObjectType("NGPPublicUser")

        fun type(): ObjectType = type
    }
}
