/* Stands in for the maker's message-security library (MSL), which cannot be had: an error header, the server's answer when
   it refuses a message: {"errordata": {"errorcode" (response code), "internalcode", "errormsg", "usermsg"}}. */
package com.netflix.msl.d;

import com.netflix.msl.Cache;
import com.netflix.msl.MslException;

import org.json.JSONObject;

public final class NetworkError {
    /** The kind of failure, which tells the sender what to do next. */
    public static final class ResponseCode {
        private final int value;

        ResponseCode(final int value) {
            this.value = value;
        }

        public int AuthFailureError() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    private final ResponseCode responseCode;
    private final int internalCode;
    private final String errorMessage;
    private final String userMessage;

    private NetworkError(final JSONObject errordata) throws org.json.JSONException {
        this.responseCode = new ResponseCode(errordata.getInt("errorcode"));
        this.internalCode = errordata.optInt("internalcode", -1);
        this.errorMessage = errordata.optString("errormsg", null);
        this.userMessage = errordata.optString("usermsg", null);
    }

    static NetworkError fromJson(final JSONObject errordata) throws MslException {
        try {
            return new NetworkError(errordata);
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, "error header: " + e.getMessage(), e);
        }
    }

    /** @return the internal error code, -1 when the server gave none. */
    public int values() {
        return internalCode;
    }

    /** @return the error message, or null. */
    public String Request() {
        return errorMessage;
    }

    public ResponseCode valueOf() {
        return responseCode;
    }

    /** @return the message for the user, or null. */
    public String userMessage() {
        return userMessage;
    }

    @Override
    public String toString() {
        return "ErrorHeader{code=" + responseCode + ", internalCode=" + internalCode + ", message=" + errorMessage + '}';
    }
}
