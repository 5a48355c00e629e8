/*
 * Declares the handle-validation error object type, which implements ErrorOutcomeType.type.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandleValidationError {
    companion object {
        val type = ObjectType("UPIHandleValidationError", implements = listOf(ErrorOutcomeType.type))
    }
}
