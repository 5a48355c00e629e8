package com.netflix.mediaclient.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netflix.cl.EventSink;
import com.netflix.cl.Logger;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.mediaclient.ui.identity.IdentityActivity;
import com.netflix.mediaclient.ui.menu.MenuActivity;
import com.netflix.nfgsdk.R;
import com.netflix.nfgsdk.internal.GameAppContext;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkUiImplMenuTest {

    /** Test id source: stands in for the class that GameAppContext's hidden unique-id lookup names. */
    public static final class TestIdSource implements com.netflix.msl.a.NetworkError {
        public static TestIdSource AuthFailureError() {
            return new TestIdSource();
        }

        @Override
        public String NetworkError() {
            return "test-unique-id";
        }
    }

    @After
    public void clearHiddenClasses() {
        com.netflix.mediaclient.b.NoConnectionError.clear();
    }

    /** The menu view is put once on the game's activity and shown; hiding removes it. */
    @Test
    public void menuViewIsAddedOnceAndHideRemovesIt() {
        com.netflix.mediaclient.b.NoConnectionError.handIn(TestIdSource.class);
        SdkUiApi sdkUi = new GameAppContext(RuntimeEnvironment.getApplication(), new Gson()).values();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();

        sdkUi.createMenuView(null, game, 0);
        sdkUi.createMenuView(null, game, 0);
        View menu = game.findViewById(R.id.netflix_menu_view);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ViewGroup content = game.findViewById(android.R.id.content);
        int menus = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getId() == R.id.netflix_menu_view) menus++;
        }
        assertEquals(1, menus);

        sdkUi.hideNetflixMenu();
        assertNull(game.findViewById(R.id.netflix_menu_view));
    }

    /** A tap on the menu view opens the settings screen, whose handle button opens the identity screen. */
    @Test
    public void menuTapOpensSettingsWhoseHandleButtonOpensIdentityScreen() {
        com.netflix.mediaclient.b.NoConnectionError.handIn(TestIdSource.class);
        SdkUiApi sdkUi = new GameAppContext(RuntimeEnvironment.getApplication(), new Gson()).values();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        sdkUi.createMenuView(null, game, 0);

        game.findViewById(R.id.netflix_menu_view).performClick();
        Intent settings = shadowOf(game).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), settings.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, settings).setup().get();
        menu.findViewById(R.id.gameHandleButton).performClick();
        assertEquals(IdentityActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * J7: the game hears the SDK UI visible while an SDK screen lives and hidden after it is gone; the session hears
     * the game go to the background and back as its activity stops and starts.
     */
    @Test
    public void gameHearsSdkUiVisibleAndHiddenAndSessionHearsBackgroundAndForeground() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> NetflixPlatformProvider.INSTANCE.getNetflixPlatform()
                    .getServiceProvider().getAgent("gameSession").isReady()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
            Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

            assertEquals(SdkAuthActivity.class.getName(), signIn.getComponent().getClassName());
            ActivityController<?> screen = Robolectric.buildActivity(SdkAuthActivity.class, signIn).setup();
            assertEquals(Arrays.asList("visible"), game.events);
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(Arrays.asList("visible", "hidden"), game.events);

            EventSink sink = new EventSink();
            Logger.INSTANCE.start(sink);
            sink.takePayload();
            game.gameActivity.pause().stop();
            game.gameActivity.start().resume();
            String payload = sink.takePayload();
            assertTrue(payload, payload.indexOf("\"newState\":\"backgrounded\"") > 0
                    && payload.indexOf("\"newState\":\"foregrounded\"") > payload.indexOf("backgrounded"));
        }
    }
}
