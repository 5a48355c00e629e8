/*
 * Holds one identity chosen by init from the app's package name; each getter reads the lateinit
 * field, so any call before init throws UninitializedPropertyAccessException.
 */
package com.netflix.nfgsdk.internal

import android.content.Context

object AppIdentity {
    private lateinit var testAppIdentity: TestAppIdentity

    @JvmStatic
    fun appId(): String {
        return testAppIdentity.appId
    }

    @JvmStatic
    fun keyVersion(): Int {
        return testAppIdentity.keyVersion
    }

    @JvmStatic
    fun appKeyVersion(): String {
        return testAppIdentity.appKeyVersion
    }

    @JvmStatic
    fun init(appContext: Context) {
        // Each init call replaces the identity; only appId and appKeyVersion are passed.
        testAppIdentity = when {
            "com.netflix.starfire".equals((appContext.packageName)) -> TestAppIdentity(
                appId = "",
                appKeyVersion = "")
            else -> TestAppIdentity(
                appId = "",
                appKeyVersion = ""
            )
        }
    }
}
