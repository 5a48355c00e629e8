package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account.
 */
interface UserProfile {
    var isPrimaryProfile: Boolean
    val profileName: String
    val profileGuid: String
    var avatarUrl: String?
    var isProfilePinLocked: Boolean
    var isKidsProfile: Boolean
    var primaryLanguage: String?
    var ucid: String?
    var handleConfiguration: HandleConfiguration?
    var gamerProfileId: String?
    var loggingId: String?
    var gamerAccessToken: String?
    var fullHandle: String?
}
