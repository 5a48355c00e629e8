/*
 * Descriptor of the ErrorOutcome interface, which the progress error types list as implemented.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.InterfaceType

class ErrorOutcomeType {
    companion object {
        val type: InterfaceType = InterfaceType(
            name = "ErrorOutcome",
        )
    }
}
