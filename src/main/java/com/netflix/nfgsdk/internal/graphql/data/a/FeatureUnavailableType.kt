/*
 * Descriptor of the FeatureUnavailable object type, used as a member of UPIConfigurationOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class FeatureUnavailableType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "FeatureUnavailable",
        )
    }
}
