/*
 * Declares the handle-unavailable object type, which implements ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandleUnavailable {
    companion object {
        val type = ObjectType("UPIHandleUnavailable", implements = listOf(ErrorOutcomeType.type))
    }
}
