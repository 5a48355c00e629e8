package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.netflix.cl.EventSink;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.ServiceProvider;
import com.netflix.mediaclient.service.user.AvatarSize;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.menu.MenuActivity;
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.Accounts;

/** The game-session agent as the full start runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {
    private final EventSink sink = new EventSink();

    /** The gameplay and heartbeat events logged since the last call, by type. */
    private List<String> gameplay() {
        List<String> types = new ArrayList<>();
        String payload = sink.takePayload();
        try {
            JSONArray events = payload == null ? new JSONArray() : new JSONObject(payload).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                String type = events.getJSONObject(i).getString("type");
                if (type.startsWith("Gameplay") || type.equals("AppHeartbeat")) {
                    types.add(type);
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return types;
    }

    /** Lets a minute of the clock pass on the agents' thread; the events logged in it. */
    private List<String> minute(Looper agentLooper) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        shadowOf(agentLooper).idle();
        return gameplay();
    }

    /**
     * After the sign-in on the SDK screen, a game activity in the foreground logs gameplay start and a heartbeat every
     * minute of the clock; in the background it logs gameplay stop and no heartbeat; SDK screens stop gameplay while
     * any of them is shown.
     */
    @Test
    public void gameplayAndHeartbeatFollowTheGameActivity() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Accounts.Account account = game.server.accounts.add("player@game.test", "secret", "Player");
            game.checkUserAuth();
            ServiceProvider agents = ((NetflixSdkClient) game.components.getNetflixSdk()).getPlatform().getServiceProvider();
            Application application = RuntimeEnvironment.getApplication();
            assertTrue(TestGame.until(() -> agents.getAgent(com.netflix.nfgsdk.internal.d.GameSessionAgent.class).isReady()
                    && shadowOf(application).peekNextStartedActivity() != null));
            Looper agentLooper = agents.getHandlerThread().getLooper();
            shadowOf(agentLooper).idle();
            Logger.INSTANCE.start(sink);

            // the sign-in screen: the password sign-in and the profile selection it leads to
            ActivityController<SdkAuthActivity> screen = Robolectric.buildActivity(SdkAuthActivity.class,
                    shadowOf(application).getNextStartedActivity()).setup();
            UserAgent user = agents.getAgent(UserAgent.class);
            user.loginUser(new LoginParams("player@game.test", "secret", "US", "", "", 0, AvatarSize.SIZE_64), (status, profile) -> { });
            assertTrue(TestGame.until(user::isUserLoggedIn));
            // the profile becomes current while the game is in the background: gameplay starts when it comes back
            screen.pause().stop().destroy();
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(game.activity);
            user.selectProfile(account.owner().guid, "", (status, profile) -> { });
            assertTrue(TestGame.until(() -> !game.states.isEmpty() && game.states.get(game.states.size() - 1).currentProfile != null));
            assertEquals(List.of(), gameplay());
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(game.activity);
            assertEquals(List.of("GameplayStart"), gameplay());

            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));
            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(game.activity);
            assertEquals(List.of("GameplayStop"), gameplay());
            assertEquals(List.of(), minute(agentLooper));
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(game.activity);
            assertEquals(List.of("GameplayStart"), gameplay());
            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));

            // the menu, then the profiles gate over it: gameplay stops until the last SDK screen is gone
            ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
            assertEquals(List.of("GameplayStop"), gameplay());
            ActivityController<ProfilesGateActivity> gate = Robolectric.buildActivity(ProfilesGateActivity.class).setup();
            menu.pause().stop();
            assertEquals(List.of(), gameplay());
            gate.pause().stop();
            assertEquals(List.of("GameplayStart"), gameplay());
        }
    }

    /** The play token's expiry by this test's rule: the time it sets; the tokens it was asked for. */
    public static final class ExpiryByTest {
        static volatile long expiresAt;
        static final List<String> tokens = new java.util.concurrent.CopyOnWriteArrayList<>();

        public static long valueOf(String token) {
            tokens.add(token);
            return expiresAt;
        }
    }

    /**
     * The play token that an access check answers is kept and sent by the next check; offline, checkUserAuth tells
     * the game that it expired when its expiry has passed, and sends the ready event while it has not.
     */
    @Test
    public void playTokenIsKeptAndItsExpiryAppliesOffline() throws Exception {
        try (TestGame game = new TestGame()) {
            game.create();
            // d.OfflineToken's save and load site: the expiry by this test's rule
            TestGame.handInPlayTokenExpiry(ExpiryByTest.class);
            ExpiryByTest.expiresAt = System.currentTimeMillis() - 60_000;
            UserAgent user = game.signIn();
            assertTrue(TestGame.until(() -> !ExpiryByTest.tokens.isEmpty()));
            int saved = ExpiryByTest.tokens.size();
            String kept = ExpiryByTest.tokens.get(saved - 1);
            String guid = user.getCurrentProfileGuid();
            user.selectProfile(guid, "", (status, profile) -> { });
            assertTrue(TestGame.until(() -> ExpiryByTest.tokens.size() > saved));
            assertTrue(game.server.accounts.playTokensSent.contains(kept));

            Application application = RuntimeEnvironment.getApplication();
            ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            while (shadowOf(application).getNextStartedActivity() != null) { }
            shadowOf(connectivity).setActiveNetworkInfo(null);
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> {
                Intent started = shadowOf(application).peekNextStartedActivity();
                return started != null && started.getComponent().getClassName().endsWith(".SdkErrorActivity");
            }));

            shadowOf(connectivity).setActiveNetworkInfo(online);
            ExpiryByTest.expiresAt = System.currentTimeMillis() + 60_000;
            int savedBefore = ExpiryByTest.tokens.size();
            user.selectProfile(guid, "", (status, profile) -> { });
            assertTrue(TestGame.until(() -> ExpiryByTest.tokens.size() > savedBefore));
            int states = game.states.size();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> game.states.size() > states));
            assertEquals("gamer-" + guid, game.states.get(game.states.size() - 1).currentProfile.gamerProfileId);
        }
    }
}
