/*
 * Declares a byte-array encrypt and decrypt pair that may fail with security or I/O exceptions.
 */
package com.netflix.mediaclient.b;

import java.io.IOException;
import java.security.GeneralSecurityException;

public interface Crypto {
	

	public byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException;
	public byte[] decrypt(byte[] data) throws GeneralSecurityException, IOException;
	
}
