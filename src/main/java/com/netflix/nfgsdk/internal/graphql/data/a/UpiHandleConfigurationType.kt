/*
 * Descriptor of the UPIHandleConfiguration object type, created once and held in the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.ObjectType

class UpiHandleConfigurationType {
    companion object {
        val type: ObjectType = ObjectType(
            name = "UPIHandleConfiguration",
        )
    }
}
