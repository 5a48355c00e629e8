/*
 * Exposes one shared descriptor for the GraphQL object type named DirectDownload.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class DirectDownloadType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "DirectDownload",
        )
    }
}
