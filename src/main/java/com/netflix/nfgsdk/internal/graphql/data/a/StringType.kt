/*
 * Holds a single String scalar type returned by type(); the selection builders wrap it with
 * notNull() for __typename and other required strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarType

class StringType {
    companion object {
        /**
         * The String scalar maps to kotlin.String.
         */
        private val type: CustomScalarType = CustomScalarType("String", "kotlin.String")

        fun type(): CustomScalarType = type
    }
}
