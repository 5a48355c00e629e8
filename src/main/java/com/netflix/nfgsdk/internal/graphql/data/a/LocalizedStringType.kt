/*
 * Shared descriptor for the LocalizedString GraphQL interface, kept in the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.InterfaceType

class LocalizedStringType {
    companion object {
        val type: InterfaceType = InterfaceType(
            name = "LocalizedString",
        )
    }
}
