/*
 * Shared descriptor for the FeatureConfigurationUnavailable object type, built once when the
 * companion initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class FeatureConfigurationUnavailableType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "FeatureConfigurationUnavailable",
        )
    }
}
