/*
 * Extends DrmPlugin without adding any members.
 */
package com.netflix.mediaclient.e.a;

public interface DrmPluginExt extends DrmPlugin {
}
