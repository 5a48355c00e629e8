package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class logV {
    companion object NetworkError {
        /**
         * Type of Profile.avatar.
         */
        private val type: ObjectType = ObjectType("ProfileAvatar")

        fun NetworkError(): ObjectType = type
    }
}
