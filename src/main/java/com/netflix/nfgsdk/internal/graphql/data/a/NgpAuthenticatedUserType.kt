/*
 * Keeps one NGPAuthenticatedUser object type, which type() returns and NgpProfileSwitchSelections
 * uses for the nullable ngpAuthenticatedUser field.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpAuthenticatedUserType {
    companion object {
        /**
         * Type of ngpAuthenticatedUser.
         */
        private val type: ObjectType = ObjectType("NGPAuthenticatedUser")

        fun type(): ObjectType = type
    }
}
