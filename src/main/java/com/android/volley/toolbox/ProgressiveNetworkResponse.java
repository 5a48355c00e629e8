/*
 * Holds a status code, headers and the raw HttpEntity in place of a body array. It passes null
 * data to the base response and leaves the entity for callers to read through getEntity.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;

import java.util.Map;

import org.apache.http.HttpEntity;

public class ProgressiveNetworkResponse extends NetworkResponse {

        private final HttpEntity entity;

        public final HttpEntity getEntity() {
            return entity;
        }

        public ProgressiveNetworkResponse(int statusCode, HttpEntity entity, Map<String, String> headers) {
            super(statusCode, null, headers, false);
            this.entity = entity;
        }
    }
