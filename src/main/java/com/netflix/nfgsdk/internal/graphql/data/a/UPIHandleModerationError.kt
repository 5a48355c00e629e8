/*
 * Declares the handle-moderation error object type, which implements ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandleModerationError {
    companion object {
        val type = ObjectType("UPIHandleModerationError", implements = listOf(ErrorOutcomeType.type))
    }
}
