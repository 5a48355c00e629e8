/*
 * Parses configuration responses and keeps path lists asking for the NGP config. valueOf turns a
 * JSON string into a configuration.a.Request and fills its AuthFailureError field with
 * NgpConfigData when the ngpConfig key is present. AuthFailureError adds the formatted path
 * ["ngpConfig"] to a path list.
 */
package com.netflix.mediaclient.service.configuration.d;

import com.google.gson.JsonObject;
import com.netflix.mediaclient.service.configuration.a.Request;
import com.netflix.mediaclient.service.webclient.model.leafs.NgpConfigData;
import com.netflix.mediaclient.service.webclient.volley.ParsingException;
import com.netflix.mediaclient.util.Request.ResourceLocationType;

import java.util.List;

public final class NetworkError {

	// Reference path that requests the NGP config.
	public static final String valueOf_3 = String.format("[\"%s\"]", "ngpConfig");

public static Request valueOf(String jsonResult) throws ParsingException {
		com.netflix.mediaclient.service.configuration.a.Request configurationResponse = new com.netflix.mediaclient.service.configuration.a.Request();
		JsonObject elem = com.netflix.mediaclient.service.webclient.volley.valueOf.valueOf(jsonResult);
		// An empty JSON object counts as a failure rather than an empty config, and the exception
		// text carries the raw string.
		if (ResourceLocationType.isEmptyJson(elem)) {
			throw new ParsingException("Empty response for configuration request: " + jsonResult);
		}
		// Without ngpConfig the response is still returned, with AuthFailureError left unset.
		if (elem.has("ngpConfig")) {
			configurationResponse.AuthFailureError = ResourceLocationType.fromJsonField(elem,
					"ngpConfig", NgpConfigData.class);
		}
		return configurationResponse;
	}

    public static List<String> AuthFailureError(final List<String> refPathArg)
    {
        List<String> refPath = refPathArg;
        // The caller's list is changed in place and the same instance returned. A list already
        // holding ["ngpConfig"] is left alone, so repeated calls add it once; an unmodifiable list
        // throws on add.
        if (!refPath.contains(valueOf_3)) {
            refPath.add(valueOf_3);
        }
        return refPath;
    }
}
