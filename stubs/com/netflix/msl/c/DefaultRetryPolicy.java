/* Stands in for the maker's message-security library (MSL), which cannot be had: a crypto context, the session keys that protect
   message payloads (AES-128/CBC/PKCS5 with a random IV written before the ciphertext, HMAC-SHA256 signatures), on the JDK's crypto. */
package com.netflix.msl.c;

import com.netflix.msl.Cache;
import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DefaultRetryPolicy {
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec encryptionKey;
    private final SecretKeySpec signatureKey;
    private final SecureRandom random = new SecureRandom();

    public DefaultRetryPolicy(final byte[] encryptionKey, final byte[] signatureKey) {
        this.encryptionKey = new SecretKeySpec(encryptionKey, "AES");
        this.signatureKey = new SecretKeySpec(signatureKey, "HmacSHA256");
    }

    /** @return the encryption key's bytes, for a token store that keeps the keys across runs. */
    public byte[] encryptionKey() {
        return encryptionKey.getEncoded();
    }

    /** @return the signature key's bytes, for a token store that keeps the keys across runs. */
    public byte[] signatureKey() {
        return signatureKey.getEncoded();
    }

    public byte[] encrypt(final byte[] plaintext) throws MslCryptoException {
        try {
            final byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, new IvParameterSpec(iv));
            final byte[] ciphertext = cipher.doFinal(plaintext);
            final byte[] out = Arrays.copyOf(iv, IV_LENGTH + ciphertext.length);
            System.arraycopy(ciphertext, 0, out, IV_LENGTH, ciphertext.length);
            return out;
        } catch (final GeneralSecurityException e) {
            throw new MslCryptoException(Cache.CRYPTO_FAILED, "encrypt", e);
        }
    }

    public byte[] decrypt(final byte[] data) throws MslCryptoException {
        if (data.length <= IV_LENGTH) {
            throw new MslCryptoException(Cache.CRYPTO_FAILED, "ciphertext too short");
        }
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, encryptionKey, new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (final GeneralSecurityException e) {
            throw new MslCryptoException(Cache.CRYPTO_FAILED, "decrypt", e);
        }
    }

    public byte[] sign(final byte[] data) throws MslCryptoException {
        try {
            final Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signatureKey);
            return mac.doFinal(data);
        } catch (final GeneralSecurityException e) {
            throw new MslCryptoException(Cache.CRYPTO_FAILED, "sign", e);
        }
    }

    public boolean verify(final byte[] data, final byte[] signature) throws MslCryptoException {
        return MessageDigest.isEqual(sign(data), signature);
    }
}
