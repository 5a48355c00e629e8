package com.netflix.mediaclient.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.R;
import com.netflix.nfgsdk.internal.GameAppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
