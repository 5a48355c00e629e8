/*
 * Keeps one shared registry that gives each owner key its own callback map, alongside a
 * registry-wide callbacks map. register creates an owner's map only once. unregister removes the
 * owner and also drops each of that owner's callbacks from the shared map, so the two maps are
 * meant to change together.
 */
package com.netflix.mediaclient.a;

import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class OwnerCallbackRegistry {
   public static OwnerCallbackRegistry INSTANCE = new OwnerCallbackRegistry();
   private final Map<UserAgentCallback, UserAgentCallback> callbacks = new HashMap<>();
   private final Map<OwnerKey, Map<UserAgentCallback, UserAgentCallback>> ownerCallbacks = new HashMap<>();

   private OwnerCallbackRegistry() {
   }

   public final void register(OwnerKey owner) {
      if(this.ownerCallbacks.get(owner) == null) {
         this.ownerCallbacks.put(owner, new HashMap<>());
      }

   }

   public final void unregister(OwnerKey owner) {
      // An owner that was never registered, or was already unregistered, yields null here, so
      // unregister does nothing.
      Map<UserAgentCallback, UserAgentCallback> ownerMap = this.ownerCallbacks.remove(owner);
      if(ownerMap != null) {
         Iterator<UserAgentCallback> iterator = ownerMap.keySet().iterator();

         while(iterator.hasNext()) {
            UserAgentCallback callback = iterator.next();
            this.callbacks.remove(callback);
         }
      }
   }
}
