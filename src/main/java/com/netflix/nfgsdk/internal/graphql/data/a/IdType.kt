/*
 * Describes the GraphQL ID scalar, which is carried on the Kotlin side as a String.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarType

class IdType {
    companion object {
        val type: CustomScalarType = CustomScalarType(
            name = "ID",
            className = "kotlin.String",
        )
    }
}
