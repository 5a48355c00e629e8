/* Stands in for the maker's message-security library (MSL), which cannot be had: a master token, issued by the server with
   the session keys of a key exchange and sent back with each message that those keys protect. Its JSON form:
   {"tokendata": opaque server string, "serialnumber", "sequencenumber", "renewalwindow" and "expiration" (epoch seconds), "identity"}. */
package com.netflix.msl.f;

import com.netflix.msl.Cache;
import com.netflix.msl.MslException;

import org.json.JSONObject;

public final class CacheDispatcher implements com.netflix.msl.i.valueOf {
    private final JSONObject json;
    private final long serialNumber;
    private final long sequenceNumber;
    private final long renewalWindowMs;
    private final long expirationMs;
    private final String identity;

    private CacheDispatcher(final JSONObject json) throws org.json.JSONException {
        this.json = json;
        this.serialNumber = json.getLong("serialnumber");
        this.sequenceNumber = json.getLong("sequencenumber");
        this.renewalWindowMs = json.getLong("renewalwindow") * 1000L;
        this.expirationMs = json.getLong("expiration") * 1000L;
        this.identity = json.getString("identity");
        json.getString("tokendata");
    }

    public static CacheDispatcher fromJson(final JSONObject json) throws MslException {
        try {
            return new CacheDispatcher(json);
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, "master token: " + e.getMessage(), e);
        }
    }

    public JSONObject toJson() {
        return json;
    }

    public long serialNumber() {
        return serialNumber;
    }

    public String identity() {
        return identity;
    }

    /** @return true once the renewal window has opened: the next message asks for new session keys. */
    public boolean isRenewable(final long nowMs) {
        return nowMs >= renewalWindowMs;
    }

    public boolean isExpired(final long nowMs) {
        return nowMs >= expirationMs;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof CacheDispatcher
                && ((CacheDispatcher) other).serialNumber == serialNumber
                && ((CacheDispatcher) other).sequenceNumber == sequenceNumber;
    }

    @Override
    public int hashCode() {
        return (int) (serialNumber * 31 + sequenceNumber);
    }

    @Override
    public String toString() {
        return "MasterToken{identity=" + identity + ", serial=" + serialNumber + ", sequence=" + sequenceNumber + '}';
    }
}
