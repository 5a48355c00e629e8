/* Stands in for the maker's message-security library (MSL), which cannot be had: a user authentication scheme. */
package com.netflix.msl.g;

public class valueOf {
    /** The user shows a user ID token with its master token (g.Cache). */
    public static final valueOf USER_ID_TOKEN = new valueOf("USER_ID_TOKEN");

    private final String name;

    public valueOf(final String name) {
        this.name = name;
    }

    public final String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
