/*
 * Groups an Apollo HttpEngine, a coroutine dispatcher, an enabled flag and a tag as network
 * settings.
 */
package com.netflix.nfgsdk.internal.graphql.b.d

import com.apollographql.apollo3.network.http.HttpEngine

import kotlinx.coroutines.CoroutineDispatcher

internal interface NetworkConfig {
    val httpEngine: HttpEngine
    val dispatcher: CoroutineDispatcher
    val isEnabled: Boolean
    val tag: String
}
