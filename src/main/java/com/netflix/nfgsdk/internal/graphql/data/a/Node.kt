/*
 * Declares the GraphQL interface type Node for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.InterfaceType

class Node {
    companion object {
        val type = InterfaceType("Node")
    }
}
