package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class send {
    companion object JSONException {
        /**
         * Type of ngpProgress_slot: its name is inferred, its member is the one its selections
         * name.
         */
        private val type: UnionType = UnionType("NGPProgress_SlotOutcome", removeExclusiveContext.values.AuthFailureError())

        fun AuthFailureError(): UnionType = type
    }
}
