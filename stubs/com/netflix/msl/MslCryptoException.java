/* Stands in for the maker's message-security library (MSL), which cannot be had: an encryption, decryption or signature failure. */
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(final Cache error, final String detail) {
        super(error, detail);
    }

    public MslCryptoException(final Cache error, final String detail, final Throwable cause) {
        super(error, detail, cause);
    }
}
