package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.service.NetflixPlatform;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.ServiceAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.server.Accounts;
import standin.server.Server;

/**
 * A game as the tests play it: the server stand-in, the classes handed in at the hidden sites, the SDK created as a
 * game creates it (CacheDispatcher$1) with a handler that keeps what it receives, and checkUserAuth on a game activity.
 */
public final class TestGame implements AutoCloseable {
    public final Server server;
    public NetflixSdkComponents components;
    public Activity activity;
    /** The game activity's controller, to move it to the background and back. */
    public org.robolectric.android.controller.ActivityController<Activity> gameActivity;
    public final List<NetflixSdkState> states = new CopyOnWriteArrayList<>();
    public final List<String> events = new CopyOnWriteArrayList<>();

    /** NetflixPlatformFactory's hidden agent: a test agent that is ready at once. */
    public static final class ReadyAgent extends ServiceAgent {
        public ReadyAgent(PlatformClientContext context, String[] dependencies) {
            super(context, dependencies);
        }

        @Override
        public String getAgentName() {
            return "testAgent";
        }

        @Override
        public void doInit() {
            finishInit(StatusCodes.OK);
        }
    }

    /** MslClientConfig's hidden lookup: a test factory over the MSL stand-in, a store that shares no keys with the server. */
    public static final class MslKeys implements com.netflix.msl.a.Cache {
        public static com.netflix.msl.a.Cache AuthFailureError() {
            return new MslKeys();
        }

        @Override
        public com.netflix.msl.c.DefaultRetryPolicy cryptoContext(String identity) {
            return null;
        }
    }

    /** d.OfflineToken's expiry lookup: a play token keeps for a day from when it is kept. */
    public static final class PlayTokenExpiry {
        public static long valueOf(String token) {
            return System.currentTimeMillis() + 86_400_000L;
        }
    }

    /** The certificate the games share; this game is signed with it, so its own store is trusted. */
    public static final Signature GAMES_CERTIFICATE = new Signature("0a0b0c0d");

    public TestGame() throws Exception {
        server = Server.start();
        System.setProperty("nfgsdk.baseUrl", server.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {GAMES_CERTIFICATE};
    }

    /** Hands in the test's classes at the hidden sites, creates the SDK and registers the handler. */
    public TestGame create() {
        // GameAppContext's unique-id lookup
        com.netflix.mediaclient.b.NoConnectionError.handIn(StartTest.TestIdSource.class);
        // NetflixPlatformFactory's hidden agent
        com.netflix.mediaclient.b.NoConnectionError.handIn(ReadyAgent.class);
        // MslClientConfig's MSL factory lookup
        com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable.handIn(MslKeys.class);
        handInPlayTokenExpiry(PlayTokenExpiry.class);
        components = new CacheDispatcher$1(RuntimeEnvironment.getApplication());
        components.registerEventReceiver(new NetflixSdkEventHandler() {
            @Override public void onUserStateChange(NetflixSdkState state) { states.add(state); }
            @Override public void onNetflixUiVisible() { events.add("visible"); }
            @Override public void onNetflixUiHidden() { events.add("hidden"); }
        });
        return this;
    }

    /** Hands in the class whose static valueOf(String) gives a play token's expiry, at d.OfflineToken's save and load site. */
    public static void handInPlayTokenExpiry(Class<?> expiry) {
        com.netflix.mediaclient.b.NoConnectionError.handIn(229, 43, (char) 42908, expiry);
    }

    /** Creates the SDK if not yet done, opens a game activity and calls checkUserAuth on it. */
    public TestGame checkUserAuth() {
        if (components == null) {
            create();
        }
        gameActivity = Robolectric.buildActivity(Activity.class).setup();
        activity = gameActivity.get();
        components.getNetflixSdk().checkUserAuth(activity);
        return this;
    }

    /** Runs the main looper (and lets the agents' threads work) until the condition holds; false after 30 s (a loaded machine is slow). */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    @Override
    public void close() {
        com.netflix.mediaclient.b.NoConnectionError.clear();
        com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable.clear();
        System.clearProperty("nfgsdk.baseUrl");
        server.close();
    }

    /** Leaves an SSO token of the account, as another game that signed in does, in the store the SDK reads it from. */
    public void leaveSsoToken(Accounts.Account account) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ngp_store", Context.MODE_PRIVATE).edit()
                .putString("sso", "{\"ssoToken\":\"" + server.accounts.ssoToken(account) + "\"}").commit();
    }

    /** Signs in to a new account of the stand-in with an SSO token another game left, and selects its owner's profile; the user agent. */
    public UserAgent signIn() {
        server.configuration("{}");
        Accounts.Account account = server.accounts.add("player@game.test", "secret", "Player");
        leaveSsoToken(account);
        checkUserAuth();
        NetflixPlatform platform = ((NetflixSdkClient) components.getNetflixSdk()).getPlatform();
        assertTrue(until(() -> platform.isInitialized() && platform.getServiceProvider().getAgent(UserAgent.class).isUserLoggedIn()));
        UserAgent user = platform.getServiceProvider().getAgent(UserAgent.class);
        user.selectProfile(account.owner().guid, "", (status, profile) -> { });
        assertTrue(until(() -> user.getUserState() == UserAgent.UserState.SignedIn));
        return user;
    }
}
