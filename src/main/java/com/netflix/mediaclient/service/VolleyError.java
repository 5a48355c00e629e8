package com.netflix.mediaclient.service;

/**
 * Marks the service agents; Agent extends it.
 */
public interface VolleyError {
}
