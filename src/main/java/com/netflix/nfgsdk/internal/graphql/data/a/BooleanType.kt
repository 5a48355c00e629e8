/*
 * Describes the GraphQL Boolean scalar, mapped to kotlin.Boolean, as one shared companion
 * descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarType

class BooleanType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            name = "Boolean",
            className = "kotlin.Boolean",
        )
    }
}
