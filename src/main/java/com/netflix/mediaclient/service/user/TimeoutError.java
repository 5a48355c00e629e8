package com.netflix.mediaclient.service.user;

/**
 * Why a profile is selected: restored at start, chosen by a sign-in, re-chosen after the current
 * one was deleted elsewhere, or switched to.
 */
public enum TimeoutError {
    restoreProfile,
    login,
    currentProfileDeleted,
    switchProfile
}
