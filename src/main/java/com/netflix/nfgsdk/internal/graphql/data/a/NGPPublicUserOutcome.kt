/*
 * Declares the public-user lookup union: a found user, a not-found error or a lookup error.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.UnionType

class NGPPublicUserOutcome {
    companion object {
        val type = UnionType("NGPPublicUserOutcome", *arrayOf(NgpPublicUserType.type(), NGPPublicUserNotFoundError.type, NgpPublicUserLookupErrorType.type()))
    }
}
