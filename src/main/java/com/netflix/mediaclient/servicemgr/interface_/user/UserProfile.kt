/*
 * Val members such as profileGuid are read-only through this interface; var members such as
 * gamerAccessToken can be reassigned, and the nullable ones may be absent.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account.
 */
interface UserProfile {
    val isPrimaryProfile: Boolean
    val profileName: String
    val profileGuid: String
    val avatarUrl: String?
    val isProfilePinLocked: Boolean
    val isKidsProfile: Boolean
    val primaryLanguage: String?
    var ucid: String?
    var handleConfiguration: HandleConfiguration?
    var gamerProfileId: String?
    var loggingId: String?
    var gamerAccessToken: String?
    var fullHandle: String?
}
