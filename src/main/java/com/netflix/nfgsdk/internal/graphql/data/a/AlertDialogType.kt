package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class AlertDialogType {
    companion object {
        /**
         * The type that the alertFields fragment is selected on.
         */
        val type: ObjectType = ObjectType(
            name = "AlertDialog",
        )
    }
}
