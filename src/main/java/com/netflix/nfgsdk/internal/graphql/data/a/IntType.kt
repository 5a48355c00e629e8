/*
 * Describes the GraphQL Int scalar, mapped to kotlin.Int through one shared companion descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarType

class IntType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            name = "Int",
            className = "kotlin.Int",
        )
    }
}
