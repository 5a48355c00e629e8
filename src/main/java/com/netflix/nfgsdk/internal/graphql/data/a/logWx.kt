package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class logWx {
    companion object valueOf {
        /**
         * Type of accessToken.
         */
        private val type: ObjectType = ObjectType("NGPAccessToken")

        fun AuthFailureError(): ObjectType = type
    }
}
