package com.netflix.mediaclient.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {

    final PlatformInitializer policy;
    NetworkChangeReceiver(PlatformInitializer policy) {
        this.policy = policy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            com.netflix.mediaclient.b.CacheDispatcher.Cache("nf_NetflixPlatformImpl", "mNetworkChangeReceiver onReceive");
            // Removing the pending check first collapses bursts of broadcasts into one check, one
            // second after the last.
            policy.handler.removeCallbacks(policy.networkCheckRunnable);
            policy.handler.postDelayed(policy.networkCheckRunnable, 1000L);
    }
}
