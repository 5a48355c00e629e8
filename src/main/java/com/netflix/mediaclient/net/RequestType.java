package com.netflix.mediaclient.net;

/**
 * Request kinds; reordering the constants changes their ordinal values.
 */
public enum RequestType {
    CONFIG,
    AUI,
    LOG_CLV2,
    LOG_BLOB,
    LOG,
    BROWSE,
    LOGIN,
    LOGOUT,
    REFRESH_ACCOUNT,
    PROFILE_SWITCH,
    API,
    SESSION,
    PROXY_ESN,
}
