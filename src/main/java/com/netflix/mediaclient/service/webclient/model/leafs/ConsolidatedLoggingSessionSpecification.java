package com.netflix.mediaclient.service.webclient.model.leafs;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the configuration's "consolidated_logging_specification" list: the logging
 * specification of one session, found by its session name.
 */
public final class ConsolidatedLoggingSessionSpecification {
    @SerializedName("session")
    public String session;
}
