/* Stands in for the maker's message-security library (MSL), which cannot be had: the encoder that turns messages into bytes and back (UTF-8 JSON). */
package com.netflix.msl.io;

import com.netflix.msl.Cache;
import com.netflix.msl.MslException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class CacheDispatcher {
    public CacheDispatcher() {
    }

    public byte[] encode(final JSONObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    public JSONObject parse(final byte[] data) throws MslException {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (final org.json.JSONException e) {
            throw new MslException(Cache.MESSAGE_FORMAT, e.getMessage(), e);
        }
    }
}
