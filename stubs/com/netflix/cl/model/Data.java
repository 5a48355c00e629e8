/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Anything the logger writes as JSON. */
public interface Data {
    JSONObject toJSONObject() throws JSONException;
}
