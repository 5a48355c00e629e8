/*
 * Declares the public-user-not-found object type, which implements ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPPublicUserNotFoundError {
    companion object {
        val type = ObjectType("NGPPublicUserNotFoundError", implements = listOf(ErrorOutcomeType.type))
    }
}
