/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A throwable as logged: error type, message, exception class and stack trace. */
public class Error implements Data {
    private final String errorType;
    private final String message;
    private final String exception;
    private final String stackTrace;

    public Error(String errorType, String message, String exception, String stackTrace) {
        this.errorType = errorType;
        this.message = message;
        this.exception = exception;
        this.stackTrace = stackTrace;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("errorType", errorType);
        json.putOpt("message", message);
        json.putOpt("exception", exception);
        json.putOpt("stackTrace", stackTrace);
        return json;
    }
}
