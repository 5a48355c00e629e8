/*
 * Enumerates the avatar sizes of a GraphQL schema enum, each with its wire string, and converts
 * incoming strings back to constants, falling back to UNKNOWN__ for values it does not recognise.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.EnumType

enum class ProfileAvatarDimension(
    val rawValue: String,
) {
    AVATAR_SIZE_32("AVATAR_SIZE_32"),
    AVATAR_SIZE_34("AVATAR_SIZE_34"),
    AVATAR_SIZE_50("AVATAR_SIZE_50"),
    AVATAR_SIZE_52("AVATAR_SIZE_52"),
    AVATAR_SIZE_56("AVATAR_SIZE_56"),
    AVATAR_SIZE_64("AVATAR_SIZE_64"),
    AVATAR_SIZE_66("AVATAR_SIZE_66"),
    AVATAR_SIZE_80("AVATAR_SIZE_80"),
    AVATAR_SIZE_100("AVATAR_SIZE_100"),
    AVATAR_SIZE_104("AVATAR_SIZE_104"),
    AVATAR_SIZE_112("AVATAR_SIZE_112"),
    AVATAR_SIZE_116("AVATAR_SIZE_116"),
    AVATAR_SIZE_160("AVATAR_SIZE_160"),
    AVATAR_SIZE_190("AVATAR_SIZE_190"),
    AVATAR_SIZE_200("AVATAR_SIZE_200"),
    AVATAR_SIZE_310("AVATAR_SIZE_310"),
    AVATAR_SIZE_320("AVATAR_SIZE_320"),
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        init {
            // The type descriptor is built but not kept.
            EnumType("ProfileAvatarDimension")
        }

        /**
         * Scans all constants in order and compares strings exactly, case included, so
         * "AVATAR_SIZE_48" or "avatar_size_32" finds no match and yields UNKNOWN__, and an
         * unexpected server value never throws.
         */
        fun fromRawValue(rawValue: String): ProfileAvatarDimension = ProfileAvatarDimension.values().find { it.rawValue == rawValue } ?: ProfileAvatarDimension.UNKNOWN__
    }
}
