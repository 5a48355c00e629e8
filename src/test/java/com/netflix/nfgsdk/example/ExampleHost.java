package com.netflix.nfgsdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example host: a small game activity that does the game's part and prints what comes back.
 * Run with: mvn -B test -Dtest=ExampleHost. It hands nothing to the hidden-class stand-ins, so the
 * SDK stops at GameAppContext's unique-id lookup, as in a real game.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            NetflixSdkComponents components;
            try {
                components = new com.netflix.nfgsdk.internal.CacheDispatcher$1(getApplicationContext());
            } catch (RuntimeException e) {
                System.out.println("SDK stopped while being created: " + e);
                return;
            }
            components.registerEventReceiver(new NetflixSdkEventHandler() {
                @Override public void onUserStateChange(NetflixSdkState state) { System.out.println("onUserStateChange " + state.currentProfile); }
                @Override public void onNetflixUiVisible() { System.out.println("onNetflixUiVisible"); }
                @Override public void onNetflixUiHidden() { System.out.println("onNetflixUiHidden"); }
            });
            System.out.println("getSdkVersion " + components.getNetflixSdk().getSdkVersion());
            components.getNetflixSdk().checkUserAuth(this);
            components.getNetflixSdk().showNetflixMenu(this, 0);
            components.getNetflixSdk().hideNetflixMenu(this);
            System.out.println("getCrashReporterConfig " + components.getNetflixSdk().getCrashReporterConfig());
        }
    }

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();
    }
}
