package com.netflix.mediaclient.ui.api

/**
 * Why the profile gate is shown.
 */
enum class ProfileGateReason {
    currentProfileIncomplete,
    ssoTokenSignIn,
    currentProfileDeletedElsewhere,
    currentProfilePinLocked
}
