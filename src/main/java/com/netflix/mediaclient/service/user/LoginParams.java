/*
 * Holds the inputs of one password sign-in for the request that sends them: the login id, password
 * and country code, the recaptcha token or error with its duration, and the avatar size for the
 * profiles in the answer. Each value is set once by the constructor and is only read afterwards
 * through its getter.
 */
package com.netflix.mediaclient.service.user;

/**
 * What the password sign-in sends: the login id, password and country code, the recaptcha result
 * and the avatar size of the profiles it answers with.
 */
public final class LoginParams {
    private final String userLoginId;
    private final String password;
    private final String countryCode;
    private final String recaptchaToken;
    private final String recaptchaError;
    private final long recaptchaDurationMs;
    private final AvatarSize avatarSize;

    /**
     * No argument is checked, so a null or empty value is stored as given and later handed to the
     * request unchanged.
     */
    public LoginParams(String userLoginId, String password, String countryCode, String recaptchaToken,
                       String recaptchaError, long recaptchaDurationMs, AvatarSize avatarSize) {
        this.userLoginId = userLoginId;
        this.password = password;
        this.countryCode = countryCode;
        this.recaptchaToken = recaptchaToken;
        this.recaptchaError = recaptchaError;
        this.recaptchaDurationMs = recaptchaDurationMs;
        this.avatarSize = avatarSize;
    }

    public String Cache$Entry() {
        return userLoginId;
    }

    public String BuildConfig() {
        return password;
    }

    public String AuthFailureError() {
        return countryCode;
    }

    public String CacheDispatcher() {
        return recaptchaToken;
    }

    public String CacheDispatcher$1() {
        return recaptchaError;
    }

    public long Cache() {
        return recaptchaDurationMs;
    }

    public AvatarSize ExecutorDelivery$ResponseDeliveryRunnable() {
        return avatarSize;
    }
}
