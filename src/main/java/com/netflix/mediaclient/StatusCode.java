/*
 * Maps each result code to a fixed int that is what gets stored and compared. OK is 0, and the
 * failures count down by one from -1 in the order they are declared. isSucceeded and both isError
 * methods decide by the sign alone, and fromValue turns a stored int back into its constant.
 */
package com.netflix.mediaclient;

/**
 * The SDK's result codes. OK is the one success; every other code is a failure, numbered below zero.
 */
public enum StatusCode {
    /**
     * The only constant at zero. The success tests check value >= 0, not identity with OK.
     */
    OK(0),
    /**
     * The failure values run from -1 to -93 with no gaps or repeats, so fromValue finds at most
     * one match. A new constant needs an unused value.
     */
    AndroidAuthenticator(-1),
    AuthFailureError(-2),
    Authenticator(-3),
    BasicNetwork(-4),
    ByteArrayPool(-5),
    ByteArrayPool$1(-6),
    CONSUME_SSO_TOKEN_FAILURE(-7),
    CONSUME_SSO_TOKEN_INVALID(-8),
    CREATE_SSO_TOKEN_FAILURE(-9),
    CUSTOMER_LOOKUP_FAILURE(-10),
    CUSTOMER_NOT_FOUND(-11),
    Cache(-12),
    Cache$Entry(-13),
    CacheDispatcher(-14),
    CacheDispatcher$1(-15),
    ClearCacheRequest(-16),
    ControlledInputStream(-17),
    DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE(-18),
    DRM_FAILURE_CDM_PROVISIONING(-19),
    DRM_FAILURE_CDM_PROVISIONING_EMPTY(-20),
    DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING(-21),
    DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED(-22),
    DRM_FAILURE_MEDIADRM_RESET(-23),
    DefaultRetryPolicy(-24),
    DiskBasedCache$CacheHeader(-25),
    ERROR_INCORRECT_PASSWORD(-26),
    ERROR_UNRECOGNIZED_PHONE(-27),
    ExecutorDelivery(-28),
    ExecutorDelivery$1(-29),
    ExecutorDelivery$ResponseDeliveryRunnable(-30),
    FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER(-31),
    GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD(-32),
    GAMER_PROFILE_ID_CREATION_FAILURE(-33),
    HTTP_ERROR_UNKNOWN(-34),
    HTTP_ERR_404(-35),
    HTTP_ERR_413(-36),
    HTTP_ERR_MALFORMED_URL(-37),
    HTTP_ERR_TIMEOUT(-38),
    HttpClientStack(-39),
    HttpHeaderParser(-40),
    HttpStack(-41),
    HurlStack(-42),
    HurlStack$UrlRewriter(-43),
    IFtlSession(-44),
    IFtlTarget(-45),
    INTERNAL_ERROR(-46),
    INT_ERR_FALKOR_EXCEPTION(-47),
    INetworkDispatcher(-48),
    ImageLoader(-49),
    ImageLoader$2(-50),
    ImageLoader$4(-51),
    ImageLoader$ImageCache(-52),
    InputStreamUtil(-53),
    MSL_REFRESH_PROFILE_LIST(-54),
    MSL_WEA_ESN_MIGRATION_NEEDED(-55),
    NETWORK_ERROR(-56),
    NGP_ACCESS_APP_UPDATE_REQUIRED(-57),
    NGP_ACCESS_DENIED_UNKNOWN_ACTION(-58),
    NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR(-59),
    NetworkDispatcher$NetworkCallback(-60),
    NetworkImageView$1$1(-61),
    PROFILE_ACCESS_PIN_INCORRECT(-62),
    PROFILE_ACCESS_PIN_NOT_SUPPLIED(-63),
    PUBLIC_HANDLE_MODERATION_ERROR(-64),
    PUBLIC_HANDLE_UNAVAILABLE_ERROR(-65),
    PUSH_FAILED_TO_REGISTER_TOKEN(-66),
    PoolingByteArrayOutputStream(-67),
    ProgressiveNetworkResponse(-68),
    ProgressiveRequest(-69),
    ProgressiveRequestListener(-70),
    RENEW_SSO_TOKEN_FAILURE(-71),
    RENEW_SSO_TOKEN_INVALID(-72),
    RequestFuture(-73),
    Response(-74),
    Response$Listener(-75),
    ResponseDelivery(-76),
    RetryPolicy(-77),
    SIGNIN_NO_SSO_TOKEN(-78),
    SWITCH_PROFILE_OFFLINE_IDS_MISSING(-79),
    SWITCH_PROFILE_UNKNOWN_ID(-80),
    UNEXPECTED_INTERNAL_FAILURE(-81),
    UNKNOWN(-82),
    USER_SIGNIN_FAILURE_DEFAULT(-83),
    USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION(-84),
    USER_SIGNIN_FAILURE_INCORRECT_PASSWORD(-85),
    USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID(-86),
    USER_SIGNIN_FAILURE_INELIGIBLE(-87),
    Volley(-88),
    VolleyLog(-89),
    VolleyLog$MarkerLog(-90),
    VolleyLog$MarkerLog$Marker(-91),
    setDefaultImageResId(-92),
    setErrorImageResId(-93);

    /**
     * This number, not ordinal(), is what gets saved, so constants can be reordered safely as long
     * as their numbers stay the same.
     */
    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    /** The int code, as saved in bundles and intents. */
    public int getValue() {
        return value;
    }

    /** True when the code is a failure. */
    public static boolean isError(int code) {
        // Works on raw ints, including ones with no constant. For example, isError(-500) is true
        // and isError(7) is false.
        return code < 0;
    }

    /** True for success. */
    public boolean isSucceeded() {
        // value >= 0 here and value < 0 in isError are exact complements, so each constant is
        // exactly one of the two. Of the constants shown, only OK passes this test.
        return value >= 0;
    }

    /** True for a failure. */
    public boolean isError() {
        return value < 0;
    }

    /** The code for an int value, or null when none has it. */
    public static StatusCode fromValue(int code) {
        // Linear scan over values(), which builds a new array on each call, across 94 constants.
        // For example, fromValue(-7) returns CONSUME_SSO_TOKEN_FAILURE.
        for (StatusCode statusCode : values()) {
            if (statusCode.value == code) {
                return statusCode;
            }
        }
        // Returns null, not UNKNOWN, for an int with no constant, such as 1 or -94, so callers
        // must check for null.
        return null;
    }
}
