/*
 * Declares the union of set-handle results: success, or a moderation, unavailable or validation
 * error.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class UPISetHandleOutcome {
    companion object {
        val type = UnionType("UPISetHandleOutcome", *arrayOf(UpiSetHandleSuccessType.type(), UPIHandleModerationError.type, UPIHandleUnavailableError.type, UPIHandleValidationError.type))
    }
}
