/*
 * Creates response, logout and profile-switch delivery objects from their callbacks, plus guid and
 * PIN for the profile switch. Each one is returned typed as BuildConfig, and
 * AuthFailureError(registry) runs inside apply, so that call has already happened when the caller
 * receives the object.
 */
package com.netflix.mediaclient.service.user.d

import com.netflix.mediaclient.a.BuildConfig
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry

/**
 * Utility functions for creating requests
 *
 * Each function hands the MSL user credential registry to the created request
 */
internal fun createResponseDelivery(
  registry: MSLUserCredentialRegistry,
  callback: `ExecutorDelivery$ResponseDeliveryRunnable`.CacheDispatcher
): BuildConfig = `ExecutorDelivery$ResponseDeliveryRunnable`(callback).apply {
  AuthFailureError(registry)
}

internal fun createLogoutDelivery(
  registry: MSLUserCredentialRegistry,
  callback: com.netflix.mediaclient.service.user.d.CacheDispatcher.Cache
): BuildConfig = CacheDispatcher(callback).apply {
  AuthFailureError(registry)
}

/**
 * guid and userPin go to the constructor in that order, ahead of the callback.
 */
internal fun createProfileSwitchDelivery(
  guid: String,
  userPin: String,
  registry: MSLUserCredentialRegistry,
  profileSwitchCallback: DefaultRetryPolicy.Cache
): BuildConfig = DefaultRetryPolicy(
  guid,
  userPin,
  profileSwitchCallback
).apply {
  AuthFailureError(registry)
}
