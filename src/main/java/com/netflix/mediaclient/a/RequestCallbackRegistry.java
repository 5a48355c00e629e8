/*
 * Keeps one shared registry that gives each request key its own callback map, alongside a
 * registry-wide callbacks map. register creates a request's map only once. unregister removes the
 * request and also drops each of that request's callbacks from the shared map, so the two maps
 * change together.
 */
package com.netflix.mediaclient.a;

import com.netflix.mediaclient.service.user.UserAgentCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RequestCallbackRegistry {
   public static RequestCallbackRegistry INSTANCE = new RequestCallbackRegistry();
   private final Map<UserAgentCallback, UserAgentCallback> callbacks = new HashMap<>();
   private final Map<RequestKey, Map<UserAgentCallback, UserAgentCallback>> requestCallbacks = new HashMap<>();

   private RequestCallbackRegistry() {
   }

   public final void register(RequestKey request) {
      // Registering an existing request again keeps its current map and callbacks rather than
      // replacing them.
      if(this.requestCallbacks.get(request) == null) {
         this.requestCallbacks.put(request, new HashMap<>());
      }

   }

   public final void unregister(RequestKey request) {
      Map<UserAgentCallback, UserAgentCallback> requestMap = this.requestCallbacks.remove(request);
      if(requestMap != null) {
         Iterator<UserAgentCallback> iterator = requestMap.keySet().iterator();

         while(iterator.hasNext()) {
            UserAgentCallback callback = iterator.next();
            this.callbacks.remove(callback);
         }
      }
   }
}
