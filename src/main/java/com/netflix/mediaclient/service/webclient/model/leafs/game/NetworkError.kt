package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.service.webclient.model.leafs.JSONException
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.d.Request
import com.netflix.nfgsdk.internal.graphql.data.fragment.valueOf
import kotlin.jvm.JvmStatic

object NetworkError {
    @JvmStatic
    fun toRequest(account: valueOf): Request =
        Request(
            account.values(),
            account.JSONException()
        )

    @JvmStatic
    fun toUserProfiles(profiles: List<valueOf.values>, ownerGuid: String): List<UserProfile> =
        profiles.map {
            val request = it.NetworkError()
            // Primary is decided by comparing against ownerGuid alone.
            val primaryProfile = request.valueOf() == ownerGuid
            // The assert only checks that this agrees with request.values(). It fires only when
            // JVM assertions are enabled, so the mapped result never depends on it.
            assert(primaryProfile == request.values()) { "primaryProfile $primaryProfile is not equal to isAccountOwner ${request.values()}" }
            JSONException(request)
        }
}
