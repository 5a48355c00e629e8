/*
 * Stands in for SQLCipher's SQLiteDatabase (Android-only natives): only the passphrase
 * conversion that the cloud-save database calls.
 */
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    /** The passphrase's characters as UTF-8 bytes. */
    public static byte[] getBytes(char[] passphrase) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(passphrase));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
