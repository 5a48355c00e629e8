/*
 * Carries an optional token, error and duration in milliseconds, each Absent unless given.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Optional

data class AcquisitionRecaptchaResult(
    val token: Optional<String> = Optional.Absent,
    val error: Optional<String> = Optional.Absent,
    val durationMs: Optional<Int> = Optional.Absent,
)
