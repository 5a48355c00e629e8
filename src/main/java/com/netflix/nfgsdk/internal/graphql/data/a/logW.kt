package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class logW {
    companion object JSONException {
        /**
         * Type of ngpAuthenticatedUser.
         */
        private val type: ObjectType = ObjectType("NGPAuthenticatedUser")

        fun valueOf(): ObjectType = type
    }
}
