/*
 * Declares the calls a game makes on the SDK, grouped as a sign-in check, crash logging and
 * breadcrumbs, event sending, showing and hiding the access button and menu, the locale, and
 * getters for the cloud-save, messaging, player-identity and crash-reporter objects.
 */
package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.cloudsave.CloudSave;
import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.android.api.player.NetflixPlayerIdentity;

/**
 * The SDK as the game sees it.
 */
public interface NetflixSdk {
    void checkUserAuth(Activity activity);

    void logHandledException(Throwable throwable);

    void leaveBreadcrumb(String message);

    void sendCLEvent(String json, String specVersion);

    void showNetflixAccessButton(Activity activity);

    void hideNetflixAccessButton(Activity activity);

    void showNetflixMenu(Activity activity, int errorCode);

    void hideNetflixMenu(Activity activity);

    /**
     * Takes this package's Locale, not java.util.Locale, and any of its parts may be null.
     */
    void setLocale(Locale locale);

    CrashReporterConfig getCrashReporterConfig();

    NetflixMessaging getMessaging();

    CloudSave getCloudSave();

    NetflixPlayerIdentity getPlayerIdentity();

    String getSdkVersion();
}
