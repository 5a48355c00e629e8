/*
 * Gives lazy access to one encrypted preferences file whose keys use AES-256-SIV and whose values
 * use AES-256-GCM.
 */
package com.netflix.mediaclient.util

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class logDx(private val context: Context) {

    // Encrypted preferences, created on first use with an AES-256 GCM master key
    private val securePreference by lazy {
        context?.let {
            // Returns the master key alias and creates the key in the Android Keystore on the
            // first call.
            val masterKeysAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            return@let EncryptedSharedPreferences.create(
                "nfgsdk_encrypted_shared_prefs",
                masterKeysAlias,
                it,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    companion object
}
