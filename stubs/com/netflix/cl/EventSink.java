/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Where the Logger puts the events it logs once started with this sink. The SDK's log upload takes
 * them out as one JSON body; added() tells it that there is something to take.
 */
public class EventSink {
    private final List<JSONObject> events = new ArrayList<>();

    void add(JSONObject event) {
        synchronized (this) {
            events.add(event);
        }
        added();
    }

    /** Called after each event put here. */
    protected void added() {
    }

    /** The events put here since the last call, as {"events":[...]}; null when there are none. */
    public synchronized String takePayload() {
        if (events.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (JSONObject event : events) {
            array.put(event);
        }
        events.clear();
        return "{\"events\":" + array + "}";
    }
}
