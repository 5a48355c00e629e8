package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class logWx {
    companion object valueOf {
        /**
         * Type of accessToken; the schema name is not in the first commit, so it is inferred.
         */
        private val type: ObjectType = ObjectType("NGPAccessToken")

        fun AuthFailureError(): ObjectType = type
    }
}
