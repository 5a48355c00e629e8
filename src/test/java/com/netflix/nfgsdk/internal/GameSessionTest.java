package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netflix.cl.EventSink;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.ServiceProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J12: the game-session agent as the full start runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {
    private final EventSink sink = new EventSink();

    /** The types of the events logged since the last call. */
    private List<String> logged() throws Exception {
        List<String> types = new ArrayList<>();
        String payload = sink.takePayload();
        if (payload != null) {
            JSONArray events = new JSONObject(payload).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                types.add(events.getJSONObject(i).getString("type"));
            }
        }
        return types;
    }

    /** Lets a minute of the clock pass on the agents' thread; the events logged in it. */
    private List<String> minute(Looper agentLooper) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        shadowOf(agentLooper).idle();
        return logged();
    }

    /** While a game activity is in the foreground the session logs a heartbeat every minute of the clock. */
    @Test
    public void foregroundGameLogsAHeartbeatEveryMinute() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            game.checkUserAuth();
            ServiceProvider agents = ((NetflixSdkClient) game.components.getNetflixSdk()).getPlatform().getServiceProvider();
            assertTrue(TestGame.until(() -> agents.getAgent(com.netflix.nfgsdk.internal.d.NetworkError.class).isReady()));
            Looper agentLooper = agents.getHandlerThread().getLooper();
            shadowOf(agentLooper).idle();
            Logger.INSTANCE.start(sink);
            logged();

            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));
            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));
            // none while the game is in the background, again once it is back
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(game.activity);
            logged();
            assertEquals(List.of(), minute(agentLooper));
            InstrumentationRegistry.getInstrumentation().callActivityOnStart(game.activity);
            logged();
            assertEquals(List.of("AppHeartbeat"), minute(agentLooper));
        }
    }
}
