/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

/** An exception, given as the JSON text of its error; fatal stays unset unless the caller says. */
public class ExceptionOccurred extends DiscreteEvent {
    private final Boolean fatal;
    private final String error;

    public ExceptionOccurred(String error) {
        this(null, error);
    }

    public ExceptionOccurred(Boolean fatal, String error) {
        this.fatal = fatal;
        this.error = error;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("fatal", fatal);
        json.putOpt("error", error);
    }
}
