package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.service.webclient.model.leafs.JSONException
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.d.AccountData
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import kotlin.jvm.JvmStatic

object NetworkError {
    @JvmStatic
    fun toRequest(account: AccountFields): AccountData =
        AccountData(
            account.ownerGuid,
            account.profiles
        )

    @JvmStatic
    fun toUserProfiles(profiles: List<AccountFields.Profile>, ownerGuid: String): List<UserProfile> =
        profiles.map {
            val request = it.profileFields
            // Primary is decided by comparing against ownerGuid alone.
            val primaryProfile = request.guid == ownerGuid
            // The assert only checks that this agrees with request.isAccountOwner. It fires only when
            // JVM assertions are enabled, so the mapped result never depends on it.
            assert(primaryProfile == request.isAccountOwner) { "primaryProfile $primaryProfile is not equal to isAccountOwner ${request.isAccountOwner}" }
            JSONException(request)
        }
}
