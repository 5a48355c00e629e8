package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NGPProgress_SaveSlotOutcome {
    companion object {
        /**
         * Seven possible members; several, including SlotNotFoundError, are shared with the
         * delete-slot outcome union, so schema changes affect both.
         */
        val type = UnionType("NGPProgress_SaveSlotOutcome", *arrayOf(
                start.AuthFailureError.NetworkError(),
                NGPProgress_SlotLimitExceededError.type,
                addContext.JSONException.valueOf(),
                NGPProgress_SlotNotFoundError.type,
                removeContext.NetworkError.valueOf(),
                Logger.JSONException.valueOf(),
                shouldSample.valueOf.NetworkError()
            ))
    }
}
