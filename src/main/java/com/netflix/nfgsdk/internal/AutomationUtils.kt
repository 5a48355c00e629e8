/*
 * Writes the contents of the app's private preferences file to the debug log so that test runs can
 * see the stored settings. The companion's logPreferences does the work and is what other code
 * calls. It reads every entry and logs a header line followed by one line per key and value.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class AutomationUtils{
    class PreferencesLogger private constructor() {
        fun logPreferences(context: Context) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            // The all map holds every stored key, so when it is empty only the empty-map message
            // is logged and the loop below writes nothing.
            val sharedPreferencesMap = sharedPreferences.all
            if (sharedPreferencesMap.isEmpty()) {
                Log.d(TAG, "Preferences map is empty")
            } else {
                Log.d(TAG,"Logging preferences map:")
            }
            for (entry in sharedPreferencesMap.entries) {
                Log.d(TAG, "${entry.key}: ${entry.value}")
            }
        }
    }

    companion object {
        /**
         * Called without an instance, for example once from the SDK constructor in
         * ExecutorDelivery$1.
         */
        fun logPreferences(context: Context) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val sharedPreferencesMap = sharedPreferences.all
            if (sharedPreferencesMap.isEmpty()) {
                Log.d(TAG, "Preferences map is empty")
            } else {
                Log.d(TAG,"Logging preferences map:")
            }
            for (entry in sharedPreferencesMap.entries) {
                Log.d(TAG, "${entry.key}: ${entry.value}")
            }
        }

        private val TAG: String = "AutomationUtils"

        /**
         * Both logPreferences copies read this same file name in private mode.
         */
        private val FILE_NAME: String = "nfxpref"

        private val AUTORUN_KEYS: List<String> = listOf(
            "stack",
            "country",
            "language",
            "pft_id",
            "pft_scenario",
            "network_speed",
        )
    }
}
