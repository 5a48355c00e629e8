package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.StatusCodes;
import com.netflix.mediaclient.service.ServiceAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** J1: the game creates the SDK, registers its handler and calls checkUserAuth. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final List<String> readyBeforeTestAgent = new ArrayList<>();

    /** GameAppContext's unique-id lookup answers with this test id source. */
    public static final class TestIdSource implements com.netflix.msl.a.NetworkError {
        public static TestIdSource AuthFailureError() {
            return new TestIdSource();
        }

        @Override
        public String NetworkError() {
            return "test-unique-id";
        }
    }

    /** NetflixPlatformFactory's hidden agent: records which agents are ready when it starts, then fails. */
    public static final class FailingAgent extends ServiceAgent {
        public FailingAgent(PlatformClientContext context, String[] dependencies) {
            super(context, dependencies);
        }

        @Override
        public String getAgentName() {
            return "testAgent";
        }

        @Override
        public void doInit() {
            for (String name : new String[]{"logging", "network", "config", "msl", "user"}) {
                if (serviceProvider.getAgent(name).isReady()) {
                    readyBeforeTestAgent.add(name);
                }
            }
            finishInit(StatusCodes.internalError);
        }
    }

    private standin.server.Server server;

    @org.junit.Before
    public void setUp() throws Exception {
        server = standin.server.Server.start();
        server.configuration("{\"disableSso\":false}");
        System.setProperty("nfgsdk.baseUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        com.netflix.mediaclient.b.NoConnectionError.clear();
        com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable.clear();
        System.clearProperty("nfgsdk.baseUrl");
        server.close();
    }

    @Test
    public void checkUserAuthStartsTheAgentsInOrderAndReportsTheFailure() throws Exception {
        com.netflix.mediaclient.b.NoConnectionError.handIn(TestIdSource.class);
        com.netflix.mediaclient.b.NoConnectionError.handIn(FailingAgent.class);
        // MslClientConfig's MSL factory lookup
        com.netflix.mediaclient.d.ExecutorDelivery$ResponseDeliveryRunnable.handIn(TestGame.MslKeys.class);

        NetflixSdkComponents components = new CacheDispatcher$1(RuntimeEnvironment.getApplication());
        assertEquals("ngp-8.7.1.3471ff67", components.getNetflixSdk().getSdkVersion());
        List<NetflixSdkState> states = new ArrayList<>();
        components.registerEventReceiver(new NetflixSdkEventHandler() {
            @Override public void onUserStateChange(NetflixSdkState state) { states.add(state); }
            @Override public void onNetflixUiVisible() { }
            @Override public void onNetflixUiHidden() { }
        });

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        components.getNetflixSdk().checkUserAuth(game);
        for (int i = 0; i < 100 && !failureShown(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("logging", "network", "config", "msl", "user"), readyBeforeTestAgent);
        assertTrue(failureShown());
        assertTrue(states.isEmpty());
    }

    private static boolean failureShown() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("nf_sdkUi")) {
            if (item.msg.startsWith("onSdkInitFailed") && item.msg.contains(StatusCode.INTERNAL_ERROR.name())) {
                return true;
            }
        }
        return false;
    }
}
