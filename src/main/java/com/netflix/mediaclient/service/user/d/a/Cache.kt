/*
 * Builds an account snapshot from an owner guid and a list of game profiles. The public
 * constructor converts the profiles into `UserProfile` objects through
 * `AuthorizationCredentials.toUserProfiles`. It then uses `primaryProfile` to derive the `user`
 * identity from the primary profile's guid and name. All three properties are set only during
 * construction, and `toString` renders them together with every profile.
 */
package com.netflix.mediaclient.service.user.d.a

import com.netflix.mediaclient.service.webclient.model.leafs.UserIdentity
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthorizationCredentials
import com.netflix.mediaclient.service.webclient.model.leafs.game.Profile
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

class Cache private constructor() {
    var ownerGuid: String? = null
        private set
    var userProfiles: List<UserProfile>? = null
        private set
    var user: UserIdentity? = null
        private set

    constructor(ownerGuid: String?, profiles: List<Profile>) : this() {
        this.ownerGuid = ownerGuid
        userProfiles = AuthorizationCredentials.toUserProfiles(profiles, ownerGuid)
        // If no profile is flagged primary, `user` stays null.
        primaryProfile()?.let {
            user = UserIdentity(it.profileGuid, it.profileName)
        }
    }

    /**
     * Scans in list order and returns the first non-null profile whose `isPrimaryProfile` is true;
     * null when the list is null, empty or has no primary entry.
     */
    fun primaryProfile(): UserProfile? {
        userProfiles?.let {
            if (it.size > 0) {
                for (profile in it) {
                    if (profile != null && profile.isPrimaryProfile) {
                        return profile
                    }
                }
            }
        }

        return null
    }

    override fun toString(): String {
        var temp = "AccountData{" +
                "ownerGuid='" + ownerGuid + '\''.toString() +
                ", user=" + user +
                ", userProfiles=[\n"
        for (profile in userProfiles!!) {
            temp += profile.toString() + ",\n"
        }
        temp += "]}"
        return temp
    }
}
