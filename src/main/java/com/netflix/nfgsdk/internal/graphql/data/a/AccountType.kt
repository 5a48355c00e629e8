package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class AccountType {
    companion object {
        /**
         * Account lists Node as an interface it implements.
         */
        val type: ObjectType = ObjectType(
            name = "Account",
            implements = listOf(Node.type),
        )
    }
}
