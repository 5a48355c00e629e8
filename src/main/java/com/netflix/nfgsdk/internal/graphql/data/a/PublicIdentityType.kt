/*
 * Builds the PublicIdentity object type once in the companion object and returns that one instance
 * from each type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class PublicIdentityType {
    companion object {
        /**
         * Type of publicIdentity.
         */
        private val type: ObjectType = ObjectType("PublicIdentity")

        fun type(): ObjectType = type
    }
}
