/*
 * Byte-array encrypt and decrypt pair; JsonSecureStore uses it to round-trip its saved JSON.
 */
package com.netflix.mediaclient.d;

import java.io.IOException;
import java.security.GeneralSecurityException;

public interface StoreCipher {
    byte[] decrypt(byte[] data) throws GeneralSecurityException, IOException;

    byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException;
}
