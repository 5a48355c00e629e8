package com.netflix.nfgsdk.internal.b

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import com.netflix.mediaclient.util.Base64Utils
import com.netflix.mediaclient.util.PreferenceUtils

import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher

import kotlin.text.Charsets

/**
 * Reads one string preference and, when it is present, encrypts it with an RSA public key,
 * returning the ciphertext as Base64. The key's modulus and exponent and the algorithm and
 * transformation names are all built at runtime by decode. decode turns its text argument into a
 * string by adding key minus shift to each char, rotating the result left by offset places and
 * optionally reversing it. The counters countA and countB are shared mutable state that decode
 * rewrites on every call, and the parity of countB picks the reversal path.
 */
object Cache {
    private var countA = 1

    private var countB = 0

    /**
     * Subtracted from every char in decode, so with a key of 120 each char rises by 120 - 117 = 3.
     */
    private var shift = 117

    init {
        // never taken: countA starts odd, so countA + 121 is even
        if ((countA + 121).also { countB = it % 128 } % 2 != 0) {
            (null as Array<Any>?)!!.size
        }
    }

    /**
     * Encrypts the stored value with an RSA public key and returns it encoded, or null if nothing is stored.
     */
    @JvmStatic
    fun encryptStoredValue(context: Context): String? {
        var clearText: String?
        clearText = PreferenceUtils.getStringPref(context, "", null)
        // A missing preference skips all key and cipher setup and returns null.
        if (clearText != null) {
            val modulusStr = decode(Color.blue(0) + 512, Color.argb(
                0,
                0,
                0,
                0
            ) + 12, 175 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), "", false)
            // The modulus and exponent strings are parsed as hexadecimal digits.
            val modulus: BigInteger = BigInteger(modulusStr, 16)
            val exponentStr = decode((SystemClock.elapsedRealtime().compareTo(0L) + 5), 3 - (ViewConfiguration.getPressedStateDuration() shr 16), TextUtils.indexOf("", '0', 0) + 166, "", true)
            val exponent: BigInteger = BigInteger(exponentStr, 16)
            val publicKeyAlgorithm =
                decode((SystemClock.elapsedRealtime().compareTo(0L) + 2), 3 - Gravity.getAbsoluteGravity(
                    0,
                    0
                ), View.resolveSize(0, 0) + 193, "", false)
            val publicKeySpec = RSAPublicKeySpec(modulus, exponent)
            // getInstance and generatePublic throw if the name or spec is rejected, and nothing
            // here catches those exceptions, so they reach the caller.
            val keyFactory = KeyFactory.getInstance(publicKeyAlgorithm)
            val publicKey = keyFactory.generatePublic(publicKeySpec)
            val asymmetricEncryptionScheme =
                decode(View.MeasureSpec.makeMeasureSpec(0, 0) + 20, android.os.Process.getGidForName(
                    ""
                ) + 17, 196 - SystemClock.uptimeMillis().compareTo(0L), "", false)
            val cipher = Cipher.getInstance(asymmetricEncryptionScheme)
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val charset = Charsets.UTF_8
            // The cleartext is encrypted as its UTF-8 bytes in a single doFinal call, so its
            // length is bounded by what one RSA block under this key accepts.
            val encryptedInputBytes = cipher.doFinal(clearText.byteInputStream(charset).readBytes())
            // The same variable now holds the Base64 ciphertext, so the result is either null or
            // encoded output, never the cleartext.
            clearText = Base64Utils.encode(encryptedInputBytes)
        }
        return clearText
    }

    /**
     * Decodes an obfuscated string: shifts every char by key - shift, rotates left by offset
     * and optionally reverses the result.
     */
    private fun decode(length: Int, offset: Int, key: Int, text: String?, reverse: Boolean): String {
        countA = (countB + 29) % 128

        var encodedChars: CharArray? = null
        if (text != null) {
            encodedChars = text.toCharArray()
            countB = (countA + 17) % 128
        }

        // The output has exactly length chars, so text must hold at least that many.
        var decodedChars = CharArray(length)
        for (i in 0 until length) {
            countB = (countA + 1) % 128
            decodedChars[i] = encodedChars!![i] + key
            decodedChars[i] = decodedChars[i] - shift
        }
        if (offset > 0) {
            countB = (countA + 99) % 128
            val copy = CharArray(length)
            System.arraycopy(decodedChars, 0, copy, 0, length)
            // With length 5 and offset 2, "abcde" becomes "cdeab": this line moves "ab" to the
            // tail, and the next line moves "cde" to the front.
            System.arraycopy(copy, 0, decodedChars, length - offset, offset)
            System.arraycopy(copy, offset, decodedChars, 0, length - offset)
            countB = (countA + 33) % 128
        }
        if (reverse) {
            countB = (countA + 101) % 128
            val decodedChars2 = CharArray(length)
            var i = if (countB % 2 != 0) 1 else 0
            while (i < length) {
                countB = (countA + 17) % 128
                if (countB % 2 != 0) {
                    decodedChars2[i] = decodedChars[length - i]
                    i += 19
                    continue
                }
                // When countB is even, every index takes its mirrored char, so "abc" becomes
                // "cba".
                decodedChars2[i] = decodedChars[length - i - 1]
                i++
            }
            decodedChars = decodedChars2
        }
        return String(decodedChars)
    }
}
