/*
 * A Cache step that first calls the user agent's CacheDispatcher$1().CacheDispatcher() unless
 * configuration reports device ID disabled, then always proceeds to dispatch.
 */
package com.netflix.mediaclient.service.user.e;

final class DefaultRetryPolicy extends CacheEntry {
    DefaultRetryPolicy(com.netflix.mediaclient.service.AgentLocator authFailureError) {
        super(authFailureError);
    }

    @Override
    protected final void execute() {
        boolean flag = getConfigurationAgent().isDeviceIdDisabled();
        Boolean.valueOf(flag);
        if (!flag) {
            getUserAgent().CacheDispatcher$1().CacheDispatcher();
        }
        dispatch();
    }
}
