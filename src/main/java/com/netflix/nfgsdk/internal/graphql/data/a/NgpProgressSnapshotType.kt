package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class NgpProgressSnapshotType {
    companion object {
        /**
         * The snapshot object type that the snapshot fragment is selected on.
         */
        private val type: ObjectType = ObjectType("NGPProgress_Snapshot")

        fun type(): ObjectType = type
    }
}
