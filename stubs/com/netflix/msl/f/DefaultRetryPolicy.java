/* Stands in for the maker's message-security library (MSL), which cannot be had: a user ID token, issued by the server for a
   user and bound to one master token. Its JSON form: {"tokendata": opaque server string, "serialnumber", "mtserialnumber"
   (the master token's serial number), "expiration" (epoch seconds), "userid"}. */
package com.netflix.msl.f;

import com.netflix.msl.Cache;
import com.netflix.msl.MslException;

import org.json.JSONObject;

public final class DefaultRetryPolicy implements com.netflix.msl.Cache$Entry {
    private final JSONObject json;
    private final long serialNumber;
    private final long masterTokenSerialNumber;
    private final long expirationMs;
    private final String userId;

    private DefaultRetryPolicy(final JSONObject json) throws org.json.JSONException {
        this.json = json;
        this.serialNumber = json.getLong("serialnumber");
        this.masterTokenSerialNumber = json.getLong("mtserialnumber");
        this.expirationMs = json.getLong("expiration") * 1000L;
        this.userId = json.getString("userid");
        json.getString("tokendata");
    }

    public static DefaultRetryPolicy fromJson(final JSONObject json) throws MslException {
        try {
            return new DefaultRetryPolicy(json);
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, "user ID token: " + e.getMessage(), e);
        }
    }

    public JSONObject toJson() {
        return json;
    }

    public String userId() {
        return userId;
    }

    public boolean isBoundTo(final CacheDispatcher masterToken) {
        return masterToken != null && masterToken.serialNumber() == masterTokenSerialNumber;
    }

    public boolean isExpired(final long nowMs) {
        return nowMs >= expirationMs;
    }

    @Override
    public String toString() {
        return "UserIdToken{userId=" + userId + ", serial=" + serialNumber + ", masterTokenSerial=" + masterTokenSerialNumber + '}';
    }
}
