/*
 * Adds no methods to DrmPluginExt and only nests Provision, a ProvisionRequest subtype with no
 * members.
 */
package com.netflix.mediaclient.e.a;

public interface DrmSession extends DrmPluginExt {

    public interface Provision extends ProvisionRequest {
    }
}
