package com.netflix.nfgsdk.internal

import android.content.Context

object VolleyError {
    private lateinit var testAppIdentity: Request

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
    fun AuthFailureError(appContext: Context) {
        testAppIdentity = when {
            "com.netflix.starfire".equals((appContext.packageName)) -> Request(
                appId = "",
                appKeyVersion = "")
            else -> Request(
                appId = "",
                appKeyVersion = ""
            )
        }
    }
}
