/* Stands in for the maker's message-security library (MSL), which cannot be had: a key exchange scheme, named by its subclass. */
package com.netflix.msl.d;

public class BuildConfig {
    private final String name;

    protected BuildConfig(final String name) {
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
