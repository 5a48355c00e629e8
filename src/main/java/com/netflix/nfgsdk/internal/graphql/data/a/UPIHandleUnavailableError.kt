/*
 * Declares the handle-unavailable error object type, which implements ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandleUnavailableError {
    companion object {
        val type = ObjectType("UPIHandleUnavailableError", implements = listOf(ErrorOutcomeType.type))
    }
}
