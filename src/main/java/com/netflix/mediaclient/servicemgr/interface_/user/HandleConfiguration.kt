package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * Represents configuration for user handle.
 *
 * @property minLength Minimum length of the handle.
 * @property maxLength Maximum length of the handle.
 * @property pattern Pattern of the handle.
 * @property isHandleRequired Indicates whether the handle is required.
 */
data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean = false
)
