/*
 * Marker interface with no members, used as the key type in RequestCallbackRegistry.
 */
package com.netflix.mediaclient.a;

public interface RequestKey {
}
