/*
 * Creates the ProfileAvatar object type once, when the companion loads, and returns that same
 * instance from every type() call.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class ProfileAvatarType {
    companion object {
        /**
         * Type of Profile.avatar.
         */
        private val type: ObjectType = ObjectType("ProfileAvatar")

        fun type(): ObjectType = type
    }
}
