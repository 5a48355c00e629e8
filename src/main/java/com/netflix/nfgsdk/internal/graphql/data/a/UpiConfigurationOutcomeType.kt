/*
 * Builds the UPIConfigurationOutcome union descriptor once per class load, and it reuses the
 * FeatureUnavailable descriptor instance rather than creating its own.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class UpiConfigurationOutcomeType {
    companion object {
        /**
         * UPIConfigurationOutcome resolves to either UPIConfiguration or FeatureUnavailable.
         */
        val type: UnionType = UnionType(
            "UPIConfigurationOutcome",
            UPIConfiguration.type, FeatureUnavailableType.type,
        )
    }
}
