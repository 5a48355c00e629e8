/* Stands in for the maker's client-logging library (com.netflix.cl), which cannot be had. */
package com.netflix.cl.model.event.session.action.pft;

import org.json.JSONException;
import org.json.JSONObject;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.pft.RunType;

public class RunTest extends Session {
    private final String parentRunId;
    private final String label;
    private final RunType runType;
    private final String runId;
    private final String scenario;
    private final String build;
    private final String notes;

    public RunTest(String parentRunId, String label, RunType runType, String runId, String scenario, String build, String notes) {
        this.parentRunId = parentRunId;
        this.label = label;
        this.runType = runType;
        this.runId = runId;
        this.scenario = scenario;
        this.build = build;
        this.notes = notes;
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.putOpt("parentRunId", parentRunId);
        json.putOpt("label", label);
        json.putOpt("runType", runType == null ? null : runType.name());
        json.putOpt("runId", runId);
        json.putOpt("scenario", scenario);
        json.putOpt("build", build);
        json.putOpt("notes", notes);
    }
}
