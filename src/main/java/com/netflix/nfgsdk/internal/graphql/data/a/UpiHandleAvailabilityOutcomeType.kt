/*
 * Defines the UPIHandleAvailabilityOutcome union over the UPIHandleAvailable, UPIHandleUnavailable
 * and UPIHandleUnavailableError descriptors, in that order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class UpiHandleAvailabilityOutcomeType {
    companion object {
        val type: UnionType = UnionType(
            "UPIHandleAvailabilityOutcome",
            UPIHandleAvailable.type,
            UPIHandleUnavailable.type,
            UPIHandleUnavailableError.type,
        )
    }
}
