/*
 * Keeps one NGPAccessToken object type, which type() returns on every call and
 * NgpProfileSwitchSelections marks non-null for accessToken.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpAccessTokenType {
    companion object {
        /**
         * Type of accessToken.
         */
        private val type: ObjectType = ObjectType("NGPAccessToken")

        fun type(): ObjectType = type
    }
}
