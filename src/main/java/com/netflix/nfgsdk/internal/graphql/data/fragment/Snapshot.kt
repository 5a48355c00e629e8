/*
 * Holds a snapshot id and an optional directDownload carrying its base64Data string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class Snapshot(
    val id: String,
    val directDownload: DirectDownload?
) : Fragment.Data {
    data class DirectDownload(val base64Data: String)
}
