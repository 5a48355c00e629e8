/*
 * Marker subtype of DrmApi that adds no methods of its own.
 */
package com.netflix.mediaclient.b.d;

public interface ExtendedDrmApi extends DrmApi {
}
