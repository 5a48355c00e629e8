/*
 * Declares the union of handle-configuration results: a configuration, or configuration
 * unavailable.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class UPIHandleConfigurationOutcome {
    companion object {
        val type = UnionType("UPIHandleConfigurationOutcome", *arrayOf(UpiHandleConfigurationType.type, FeatureConfigurationUnavailableType.type))
    }
}
