package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class AlertActionType {
    companion object {
        /**
         * Type of the dismissAction and secondaryAction of an alert.
         */
        val type: ObjectType = ObjectType(
            name = "AlertAction",
        )
    }
}
