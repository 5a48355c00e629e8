package com.netflix.mediaclient.service.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.InitializationListener;
import com.netflix.mediaclient.service.webclient.EndpointProvider;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Server;

/**
 * The configuration agent as the platform factory builds and starts it, against the server
 * stand-in: its refresh and its error path (the full start: ConfigurationStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAgentTest {
    private Server server;
    private ConfigurationAgentImpl agent;
    private Status status;

    @Before
    public void start() throws IOException {
        server = Server.start();
        System.setProperty(EndpointProvider.BASE_URL, server.baseUrl());
        // Built as NetflixPlatformFactory.create does, then started as the platform starts it.
        agent = new ConfigurationAgentImpl(new TestContext(), new String[]{"network"},
                new com.netflix.mediaclient.service.configuration.a.AuthFailureError());
        // The agents' thread, which the service provider hands in: here the main looper.
        agent.handler = new Handler(Looper.getMainLooper());
    }

    @After
    public void stop() {
        server.close();
        System.clearProperty(EndpointProvider.BASE_URL);
    }

    /** Fetched again 8 hours after the start; the new configuration replaces the kept one. */
    @Test
    public void configurationIsRefreshedEveryEightHours() {
        server.configuration("{\"revokedPkgs\":[\"com.revoked.game\"],\"disableSso\":false}");
        init();
        assertSame(StatusCode.OK, status.getStatusCode());

        server.configuration("{\"disableSso\":true}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(8));
        waitFor(() -> agent.isSsoDisabled());
        assertEquals(2, server.received().size());
        assertTrue(agent.getRevokedPackages().isEmpty());
    }

    /** An empty answer is a parse error, and its status ends the agent's start. */
    @Test
    public void emptyAnswerFailsTheStartWithItsStatus() {
        init();
        assertSame(StatusCode.INT_ERR_FALKOR_EXCEPTION, status.getStatusCode());
        assertFalse(agent.isReady());
    }

    private void init() {
        agent.init(new InitializationListener() {
            @Override
            public void onAgentInitialized(Agent initialized, Status result) {
                status = result;
            }
        });
        waitFor(() -> status != null);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static final class TestContext implements PlatformClientContext {
        @Override
        public long getStartTimeMillis() {
            return 0;
        }

        @Override
        public String getGameUniqueId() {
            return "test";
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public Gson getGson() {
            return new Gson();
        }

        @Override
        public SdkUiApi getSdkUi() {
            return null;
        }
    }
}
