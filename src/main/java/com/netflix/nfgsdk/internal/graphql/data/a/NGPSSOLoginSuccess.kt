package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NGPSSOLoginSuccess {
    companion object {
        /**
         * One of the possible members of the NGPSSOLoginOutcome union.
         */
        val type = ObjectType("NGPSSOLoginSuccess")
    }
}
