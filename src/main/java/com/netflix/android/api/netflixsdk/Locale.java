package com.netflix.android.api.netflixsdk;

/**
 * A locale in parts; each part may be null.
 */
public class Locale {
    public String language;
    public String country;
    public String variant;
}
