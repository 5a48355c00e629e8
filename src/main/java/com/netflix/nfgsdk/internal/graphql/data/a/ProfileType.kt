package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class ProfileType {
    companion object {
        /**
         * The Profile object type that profileFields and the account profiles are selected on.
         */
        private val type: ObjectType = ObjectType("Profile")

        fun type(): ObjectType = type
    }
}
