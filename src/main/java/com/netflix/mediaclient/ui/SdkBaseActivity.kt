/*
 * Base activity that listens for connectivity broadcasts from onCreate to onDestroy and turns each
 * burst of them into one onNetworkChange call for subclasses. Each broadcast removes and reposts
 * the same Runnable on the main handler with a one-second delay. As a result, only the last
 * broadcast in a quick series fires.
 */
package com.netflix.mediaclient.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.ServiceContextHolder
import com.netflix.mediaclient.util.ThreadUtils

abstract class SdkBaseActivity : NetflixActivity() {
    companion object {
        const val TAG = "SdkBaseActivity"
    }

    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            ThreadUtils.MAIN_HANDLER.removeCallbacks(networkChangeCheck)
            ThreadUtils.MAIN_HANDLER.postDelayed(networkChangeCheck, 1000L)
        }
    }

    private val networkChangeCheck = Runnable {
        checkNetworkChange(this)
    }

    /**
     * onNetworkChange is not called once the activity is finishing or destroyed.
     */
    private fun checkNetworkChange(activity: SdkBaseActivity) {
        val finishing = ServiceContextHolder.isActivityFinishing(activity)
        if (!finishing) {
            activity.onNetworkChange()
        }
    }

    open fun onNetworkChange() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates or reuses the VisibilityCounterViewModel scoped to this activity; the returned
        // instance is not kept.
        ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }
}
