/*
 * Marker interface with no members, used as the key type in OwnerCallbackRegistry.
 */
package com.netflix.mediaclient.a;

public interface OwnerKey {
}
