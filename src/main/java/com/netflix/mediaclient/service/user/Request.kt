/*
 * Serves the NGP login configuration to callers, answering from an in-memory copy or from a JSON
 * string saved in preferences when either exists, and otherwise queuing the caller until a network
 * fetch ends. At most one fetch task is held in fetchTask under lock, so requests made while it is
 * in flight share it. The fetch's callbacks clear the task, store the response or fall back to the
 * cached copy, then drain the pending callback list. Callers answered from cache are never queued,
 * but the first such answer still starts one background fetch so the stored copy gets refreshed.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.ThreadUtils

class Request(private val context: Context, private val mslAgent: com.netflix.mediaclient.service.msl.MslAgent) {
    private var fetchTask: com.netflix.mediaclient.service.user.d.NgpLoginConfigurationRequest? = null
    private var cachedResponse: NgpLoginConfigurationResponse? = null
    /**
     * Starts true so only the first cache hit of this object starts a refresh; later cache hits
     * return without any fetch.
     */
    private var firstLoad = true
    private val lock = Any()
    private val logTag = "nf_loginConfig"
    /**
     * Callers waiting for the in-flight fetch, guarded by lock; takePendingCallbacks empties it in
     * one step, so each queued entry is invoked once.
     */
    private val pendingCallbacks = java.util.ArrayList<UserAgent.NgpLoginConfigCallback>()

    fun setFetchTask(task: com.netflix.mediaclient.service.user.d.NgpLoginConfigurationRequest?) {
        fetchTask = task
    }

    fun refresh() {
        ensureFetch()
    }

    fun requestLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
        // A cache hit answers synchronously on the caller's thread and the callback is not kept
        // for the fetch result.
        val cached = loadCachedResponse()
        if (cached != null) {
            callback.onLoginConfigSuccess(cached)
            if (firstLoad) {
                firstLoad = false
                ensureFetch()
            }
        } else {
            // Queued before ensureFetch so the entry is already in the list when that fetch's
            // result drains it.
            synchronized(lock) {
                pendingCallbacks.add(callback)
            }
            ensureFetch()
        }
    }

    private fun ensureFetch() {
        synchronized(lock) {
            // A non-null task means a fetch is still running; the new caller just waits on its
            // result.
            if (fetchTask == null) {
                val task = com.netflix.mediaclient.service.user.d.NgpLoginConfigurationRequest(
                    context,
                    object : com.netflix.mediaclient.service.user.d.NgpLoginConfigurationRequest.Callback {
                        override fun onSuccess(response: NgpLoginConfigurationResponse) {
                            // Cleared before notifying so a request arriving during notification
                            // starts a new fetch instead of waiting on a finished one.
                            setFetchTask(null)
                            storeResponse(this@Request, response)
                            notifySuccess(this@Request, response)
                        }

                        override fun onError(res: Status) {
                            setFetchTask(null)
                            // A failed fetch still reports success when an earlier response is
                            // stored; error is reported only with no cached copy.
                            val cached = loadCachedResponse()
                            if (cached != null) {
                                com.netflix.mediaclient.e.values.debug(logTag, "using cached response from prefs")
                                notifySuccess(this@Request, cached)
                            } else {
                                notifyError(this@Request, res)
                            }
                        }
                    }
                )
                fetchTask = task
                mslAgent.addRequest(task)
            }
        }
    }

    /**
     * Checks memory first, then the "ngp_login_config" preference, memoizing the parsed preference
     * value; null only when neither holds a value.
     */
    private fun loadCachedResponse(): NgpLoginConfigurationResponse? {
        val cached = cachedResponse
        if (cached != null) return cached
        val prefValue = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(context, "ngp_login_config", null)
        if (prefValue != null) {
            cachedResponse = NgpLoginConfigurationResponse(prefValue)
            return cachedResponse
        }
        return null
    }

    /**
     * Copies and clears under lock, so callbacks run outside the lock and callers added afterwards
     * wait for the next fetch.
     */
    private fun takePendingCallbacks(): MutableList<UserAgent.NgpLoginConfigCallback> {
        val result = java.util.ArrayList<UserAgent.NgpLoginConfigCallback>()
        synchronized(lock) {
            result.addAll(pendingCallbacks)
            pendingCallbacks.clear()
        }
        return result
    }

    companion object {
        fun storeResponse(request: Request, response: NgpLoginConfigurationResponse) {
            request.cachedResponse = response
            // Saves apolloJsonResponseString, the same string loadCachedResponse later passes back
            // into the response constructor.
            com.netflix.mediaclient.util.PreferenceUtils.putStringPref(request.context, "ngp_login_config", response.apolloJsonResponseString)
        }

        fun notifySuccess(request: Request, response: NgpLoginConfigurationResponse) {
            val countryCount = response.rootResponse.data?.countries?.size ?: 0
            val callbacks = request.takePendingCallbacks()
            val mainHandler = ThreadUtils.MAIN_HANDLER
            // Callbacks run directly on whichever thread invoked notifySuccess.
            callbacks.forEach { it.onLoginConfigSuccess(response) }
        }

        fun notifyError(request: Request, status: Status) {
            val callbacks = request.takePendingCallbacks()
            val mainHandler = ThreadUtils.MAIN_HANDLER
            callbacks.forEach { it.onLoginConfigFail(status) }
        }
    }
}
