/*
 * Base for user-agent workflows that reload the profile list. The constructor copies context,
 * repository, user id and callback from the listener. refreshProfiles then asks the MSL agent to
 * run a request built from a repository value. Its callback writes the returned profiles back to
 * the repository on success and logs the outcome under the user id.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

abstract class ProfileRefresher
{
    protected final Context context;
    protected final Handler handler;
    protected final NetworkDispatcher$NetworkCallback callback;
    protected final NetworkDispatcher$NetworkDispatcherListener listener;
    protected final com.netflix.mediaclient.service.msl.AuthFailureError mslAgent;
    protected final String userId;
    protected final NetworkDispatcherFactory profileRepository;

    ProfileRefresher(final Handler handler, final NetworkDispatcher$NetworkDispatcherListener listener, final com.netflix.mediaclient.service.msl.AuthFailureError mslAgent) {
        this.handler = handler;
        this.listener = listener;
        this.mslAgent = mslAgent;
        this.context = this.listener.Cache_3;
        // The repository must be read before userId, which is taken from it on the next line.
        this.profileRepository = this.listener.ExecutorDelivery$ResponseDeliveryRunnable();
        this.userId = this.profileRepository.ExecutorDelivery$1();
        this.callback = this.listener.CacheDispatcher$1();
    }

    final void refreshProfiles() {
        final com.netflix.mediaclient.service.user.d.ExecutorDelivery$ResponseDeliveryRunnable.CacheDispatcher profileCallback = new com.netflix.mediaclient.service.user.d.ExecutorDelivery$ResponseDeliveryRunnable.CacheDispatcher() {
            @Override
            public void BuildConfig(final com.netflix.mediaclient.service.user.d.a.Cache cache, final Status status) {
                // Only a successful status updates the repository. A failure leaves the stored
                // profile list as it was and is just logged.
                if (status.CacheDispatcher()) {
                    // Stores the list carried by the result, passing false as the second argument.
                    ProfileRefresher.this.profileRepository.BuildConfig(cache.Cache$Entry(), false);
                    com.netflix.mediaclient.b.Log.d("nf_userAgent_baseWorkflow", "%s Profile list refreshed...", ProfileRefresher.this.userId);
                }
                else {
                    com.netflix.mediaclient.b.Log.e("nf_userAgent_baseWorkflow", "%s Profile list refreshed failed...", ProfileRefresher.this.userId);
                }
            }
        };
        // Called on the listener before the request is dispatched. The callback above fires only
        // after mslAgent completes the request.
        this.listener.DefaultRetryPolicy();
        // The request is built from the repository's current value together with the callback,
        // then handed to the MSL agent to execute.
        this.mslAgent.AuthFailureError(com.netflix.mediaclient.service.user.d.ExecutorDelivery.CacheDispatcher(this.profileRepository.CacheDispatcher(), profileCallback));
    }
}
