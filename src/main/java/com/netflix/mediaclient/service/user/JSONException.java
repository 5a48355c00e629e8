package com.netflix.mediaclient.service.user;

import org.json.JSONObject;

/**
 * A crash of an earlier run, as the crash reporter stored it.
 */
public final class JSONException {
    private final String stored;
    private final JSONObject report;

    public JSONException(String stored) {
        this.stored = stored;
        JSONObject parsed;
        try {
            parsed = new JSONObject(stored);
        } catch (org.json.JSONException e) {
            parsed = null;
        }
        this.report = parsed;
    }

    /** The report, or null when what was stored is not a report. */
    public JSONObject values() {
        return report;
    }

    @Override
    public String toString() {
        return stored;
    }
}
