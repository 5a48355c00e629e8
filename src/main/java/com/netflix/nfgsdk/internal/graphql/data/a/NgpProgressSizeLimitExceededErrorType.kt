/*
 * Declares the NGPProgress_SizeLimitExceededError object type as implementing ErrorOutcome, so
 * reading it also initializes that interface's descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressSizeLimitExceededErrorType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPProgress_SizeLimitExceededError",
            implements = listOf(ErrorOutcomeType.type),
        )
    }
}
