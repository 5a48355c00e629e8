/*
 * Supplies a login configuration response to callbacks. It keeps an in-memory copy and, when that
 * is absent, rebuilds one from the "ngp_login_config" preference. getLoginConfig answers a cache
 * hit at once, but queues the callback and fetches through the agent on a miss. requestLoginConfig
 * allows one request in flight at a time, tracked by pendingEntry under lock. Completion stores
 * and delivers a fresh response; on failure it falls back to any cached copy before reporting the
 * Status, and queued callbacks are drained and run once each.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.b.Log
import com.netflix.mediaclient.service.msl.AuthFailureError
import com.netflix.mediaclient.service.user.UserAgent.NgpLoginConfigCallback
import com.netflix.mediaclient.service.user.d.`Cache$Entry`
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.Request

class NgpLoginConfigFetcher constructor(private val context: Context, private val mslAgent: AuthFailureError) {
    private val logTag = "nf_loginConfig"

    private var cachedResponse: NgpLoginConfigurationResponse? = null
    private val lock = Any()
    private var firstCall: Boolean = true
    /**
     * Holds only callbacks from cache misses; each one is removed by drainCallbacks when the
     * current request finishes.
     */
    private val callbacks = mutableListOf<NgpLoginConfigCallback>()

    internal var pendingEntry: `Cache$Entry`? = null

    fun refresh() {
        requestLoginConfig()
    }

    fun getLoginConfig(callback: NgpLoginConfigCallback) {
        val response = loadCachedConfig()
        if (response != null) {
            // If callback has already been called, no need to add to list.
            callback.onLoginConfigSuccess(response)

            // Only the first cache hit starts a background refresh, so stored data gets updated
            // once while later hits just reuse it.
            if (firstCall) {
                firstCall = false
                requestLoginConfig()
            }
        } else {
            synchronized(lock) {
                callbacks.add(callback)
            }

            // Always need to request the config on a cache miss
            requestLoginConfig()
        }
    }

    private fun requestLoginConfig() {
        synchronized(lock) {
            // A concurrent caller starts nothing new; its queued callback is served when the
            // outstanding request completes.
            if (pendingEntry != null) {
                // There is already a pending request
            } else {
                val r = `Cache$Entry`(context, object : `Cache$Entry`.AuthFailureError {
                    override fun `Cache$Entry`(response: NgpLoginConfigurationResponse) {
                        // Cleared before delivery so a refresh triggered from a callback can start
                        // a new request.
                        pendingEntry = null
                        saveResponse(response)
                        deliverSuccess(response)
                    }

                    override fun `Cache$Entry`(status: Status) {
                        pendingEntry = null
                        // A failed fetch still reports success to waiting callbacks whenever any
                        // configuration was saved earlier.
                        val config = loadCachedConfig()
                        if (config == null) {
                            deliverFailure(status)
                        } else {
                            Log.d(logTag, "using cached response from prefs")

                            deliverSuccess(config)
                        }
                    }
                })

                // Set before the hand-off, so a completion that arrives immediately clears it and
                // is not overwritten afterwards.
                pendingEntry = r
                mslAgent.AuthFailureError(r)
            }
        }
    }

    private fun loadCachedConfig(): NgpLoginConfigurationResponse? {
        cachedResponse?.let {
            return it
        }
        val json = PreferenceUtils.getStringPref(context, "ngp_login_config", null)
        return json?.let {
            cachedResponse = NgpLoginConfigurationResponse(it)
            return cachedResponse
        }
    }

    private fun saveResponse(response: NgpLoginConfigurationResponse) {
        cachedResponse = response
        PreferenceUtils.putStringPref(context, "ngp_login_config", response.`Cache$Entry`)
    }

    /**
     * Copies and clears under lock, so callbacks run outside the lock and none fires twice.
     */
    private fun drainCallbacks(): List<NgpLoginConfigCallback> {
        val list = mutableListOf<NgpLoginConfigCallback>()
        synchronized(lock) {
            list.addAll(callbacks)
            callbacks.clear()
        }
        return list
    }

    private fun deliverFailure(status: Status) {
        val list = drainCallbacks()
        val handler: Handler = Request.Cache
        list.forEach {
            it.onLoginConfigFail(status)
        }
    }

    private fun deliverSuccess(response: NgpLoginConfigurationResponse) {
        val list = drainCallbacks()
        val handler: Handler = Request.Cache
        list.forEach {
            it.onLoginConfigSuccess(response)
        }
    }
}
