/*
 * Declares the GraphQL object type NGPSSOLoginFailure for Apollo type metadata.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginFailure {
    companion object {
        val type = ObjectType("NGPSSOLoginFailure")
    }
}
