package com.netflix.mediaclient.e;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * The app's language: the current profile's primary language once one is selected, else the
 * device's. It is held for the process; the profile restore at start sets it again.
 */
public final class LocaleHelper {
    private static String language;
    private final LocaleSource localeSource;

    LocaleHelper(Context context) {
        localeSource = new LocaleSource(ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0));
    }

    public LocaleSource AuthFailureError() {
        return localeSource;
    }

    /** Sets the profile's language; null or empty goes back to the device's. */
    public void JSONException(String primaryLanguage) {
        language = primaryLanguage == null || primaryLanguage.isEmpty() ? null : primaryLanguage;
    }

    /** Goes back to the device's language (on logout). */
    public void JSONException() {
        language = null;
    }

    public static final class LocaleSource {
        private final Locale deviceLocale;

        LocaleSource(Locale deviceLocale) {
            this.deviceLocale = deviceLocale;
        }

        public Locale values() {
            return language == null ? deviceLocale : Locale.forLanguageTag(language);
        }

        /** The language as a tag, e.g. "en-US". */
        public String NetworkError() {
            return values().toLanguageTag();
        }
    }
}
