package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UPIHandleAvailable {
    companion object {
        /**
         * One of the possible members of the UPIHandleAvailabilityOutcome union.
         */
        val type = ObjectType("UPIHandleAvailable")
    }
}
