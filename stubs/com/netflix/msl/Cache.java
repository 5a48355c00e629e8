/* Stands in for the maker's message-security library (MSL), which cannot be had: an error of the message layer. */
package com.netflix.msl;

/**
 * An error that the message layer raises: a code and a message.
 */
public final class Cache {
    /** The entity authentication scheme is not permitted for the entity. */
    public static final Cache ImageLoader = new Cache(1001, "entity authentication scheme not permitted for this entity");
    public static final Cache ENTITYAUTH_FACTORY_NOT_FOUND = new Cache(1002, "no factory for the entity authentication scheme");
    public static final Cache ENTITYAUTH_DATA_INVALID = new Cache(1003, "entity authentication data not accepted");
    public static final Cache KEYX_FACTORY_NOT_FOUND = new Cache(2001, "no factory for the key exchange scheme");
    public static final Cache KEYX_REQUIRED = new Cache(2002, "a protected message needs key request data");
    public static final Cache KEYX_FAILED = new Cache(2003, "key exchange failed");
    public static final Cache CRYPTO_FAILED = new Cache(3001, "encryption, decryption or signature check failed");
    public static final Cache MASTERTOKEN_KEYS_MISSING = new Cache(3002, "no session keys for the master token");
    public static final Cache MESSAGE_FORMAT = new Cache(4001, "the message could not be read");
    public static final Cache MESSAGE_ID_MISMATCH = new Cache(4002, "the response does not answer the request");

    private final int code;
    private final String message;

    private Cache(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
