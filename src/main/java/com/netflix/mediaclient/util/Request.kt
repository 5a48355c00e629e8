/*
 * Request holds the input keying material, salt and info for a key derivation. Its constructors
 * and getters copy every array. The nested objects add static helpers for statuses, JSON and
 * strings. fromIntent reads the same three extra keys that saveToBundle writes.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatuses
import com.netflix.mediaclient.android.app.MessageStatus
import com.netflix.mediaclient.android.app.Status
import org.bouncycastle.crypto.DerivationParameters
import java.lang.annotation.IncompleteAnnotationException
import java.nio.charset.Charset

/**
 * Holds input keying material with an optional salt and info; the getters return copies.
 */
class Request : DerivationParameters {
    private var ikm: ByteArray? = null
    private var skipExtract = false
    private var salt: ByteArray? = null
    private var info: ByteArray? = null

    /**
     * All arrays stay null, so every getter returns null.
     */
    constructor()

    /**
     * Throws IllegalArgumentException on a null ikm. Copying the arrays means later edits to the
     * caller's arrays cannot reach this object.
     */
    private constructor(ikm: ByteArray?, salt: ByteArray?, info: ByteArray?, marker: Byte) {
        if (ikm == null) {
            throw IllegalArgumentException("IKM (input keying material) should not be null")
        }
        this.ikm = ikm.copyOf()
        skipExtract = false
        // An empty salt is kept as absent
        this.salt = if (salt != null && salt.isNotEmpty()) salt.copyOf() else null
        // A missing info becomes an empty array
        this.info = info?.copyOf() ?: ByteArray(0)
    }

    constructor(ikm: ByteArray?, salt: ByteArray?, info: ByteArray?) : this(ikm, salt, info, 0)

    /**
     * Each call returns a fresh copy, so callers cannot change the stored material.
     */
    fun getIkm(): ByteArray? {
        return ikm?.copyOf()
    }

    fun getSalt(): ByteArray? {
        return salt?.copyOf()
    }

    /**
     * After the three-argument constructor this is never null, only possibly empty.
     */
    fun getInfo(): ByteArray? {
        return info?.copyOf()
    }

    companion object {
        @JvmStatic
        fun keyValue(key: String?, value: String?, prefix: String?): String {
            val builder = StringBuilder()
            builder.append(prefix)
            builder.append(key)
            builder.append("=")
            builder.append(value)
            return builder.toString()
        }
    }

    object Method {
        @JvmStatic
        fun createStatus(statusCode: StatusCode?): Status {
            return MessageStatus(statusCode)
        }

        @JvmStatic
        fun saveToBundle(status: Status, launchData: Bundle) {
            // These three keys are the ones fromIntent reads back.
            launchData.putInt("status_code_int_value", status.getStatusCode().value)
            launchData.putBoolean("status_code_should_show_message", status.shouldShowMessage())
            launchData.putString("status_code_should_display_message", status.getMessage())
        }

        @JvmStatic
        fun fromIntent(intent: Intent, defValue: Int): Status {
            val statusCode = StatusCode.fromValue(
                intent.getIntExtra("status_code_int_value", defValue)
            )

            // When the int matches no StatusCode, the shared UNKNOWN status is returned and the
            // other two extras are ignored.
            return if (statusCode == null) {
                CommonStatuses.UNKNOWN
            } else {
                MessageStatus(statusCode).apply {
                    // A missing extra defaults to false, and a missing message leaves null.
                    setShowMessage(intent.getBooleanExtra(
                        "status_code_should_show_message",
                        false
                    ))
                    setMessage(intent.getStringExtra("status_code_should_display_message"))
                }
            }
        }
    }

    object ResourceLocationType {
        private val gson = GsonBuilder().create()

        @JvmStatic
        fun getGson(): Gson {
            return gson
        }

        @JvmStatic
        fun <T> fromJsonField(json: JsonObject, fieldName: String, resclass: Class<T>): T? {
            // An absent field gives null, and so do the two error types caught below. Any other
            // failure, such as a Gson parse error, is rethrown.
            return if (json.has(fieldName)) {
                val element = json.get(fieldName)

                try {
                    gson.fromJson(element, resclass)
                } catch (ex: Throwable) {
                    when (ex) {
                        is IncompatibleClassChangeError,
                        is IncompleteAnnotationException -> null
                        else -> throw ex
                    }
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun isEmptyJson(json: JsonObject): Boolean {
            // Compares the serialized form, so {} gives true and {"a":1} gives false.
            return json.isJsonNull || json.toString() == "{}"
        }
    }

    object Priority {
        private val utf8 = Charset.forName("UTF-8")

        @JvmStatic
        fun equalStrings(one: String?, two: String?): Boolean = one?.equals(two) ?: (two == null)

        @JvmStatic
        fun isEmptyOrNull(str: String?): Boolean = str == null || "".equals(str.trim { it <= ' ' })

        @JvmStatic
        fun isNotEmptyOrNull(str: String?): Boolean = str != null && !"".equals(str.trim { it <= ' ' })

        @JvmStatic
        fun trimAndReplaceWhitespace(str: String?, replacement: String): String {
            // Trims the ends first, then replaces each remaining whitespace char. Example: " a
            // b\tc " with "_" gives "a_b_c". Null gives "".
            return str?.trim { it <= ' ' }?.replace("\\s".toRegex(), replacement) ?: ""
        }

        @JvmStatic
        fun replaceWhitespace(str: String?, replacement: String, allOccurrences: Boolean): String {
            // With allOccurrences false, only the first whitespace char changes: "a b c" with "_"
            // gives "a_b c".
            return (if (allOccurrences) str?.replace("\\s".toRegex(), replacement)
                else str?.replaceFirst("\\s".toRegex(), replacement)) ?: ""
        }

        @JvmStatic
        fun toSpanned(str: String?): Spanned? {
            return if (str == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(str)
            }
        }

        @JvmStatic
        fun decode(byte: ByteArray): String {
            // Always decodes as UTF-8, whatever the platform default charset is.
            return String(byte, utf8)
        }

        @JvmField
        val lineSeparator: String = System.getProperty("line.separator")
    }
}
