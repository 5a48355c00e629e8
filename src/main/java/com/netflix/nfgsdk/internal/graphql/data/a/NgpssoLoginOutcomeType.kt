package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NgpssoLoginOutcomeType {
    companion object {
        /**
         * NGPSSOLoginOutcome has two members: ReportOnStartSession and DumpEvent.
         */
        val type: UnionType = UnionType(
            "NGPSSOLoginOutcome",
            ReportOnStartSession.type, NGPSSOLoginFailure.type,
        )
    }
}
