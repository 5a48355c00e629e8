package com.netflix.mediaclient.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;

import com.netflix.mediaclient.ui.auth.SdkAuthActivity;
import com.netflix.nfgsdk.internal.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The restore of the last SDK screen. Its own class: whether the game's activity allows the restore is read
 * once per process, at the first checkUserAuth.
 */
@RunWith(RobolectricTestRunner.class)
public class NetflixActivityStateManagerTest {

    /** The SDK screen open when the game went to the background opens again when the game's activity comes back. */
    @Test
    public void screenOpenWhenTheGameLeftOpensAgainWhenItComesBack() throws Exception {
        try (TestGame game = new TestGame()) {
            game.server.configuration("{}");
            Application app = RuntimeEnvironment.getApplication();
            // the game declares its activity singleTask, as the restore asks
            ActivityInfo gameActivity = new ActivityInfo();
            gameActivity.packageName = app.getPackageName();
            gameActivity.name = Activity.class.getName();
            gameActivity.launchMode = ActivityInfo.LAUNCH_SINGLE_TASK;
            shadowOf(app.getPackageManager()).addOrUpdateActivity(gameActivity);
            game.checkUserAuth();
            assertTrue(TestGame.until(() -> shadowOf(app).peekNextStartedActivity() != null));
            ActivityController<SdkAuthActivity> screen =
                    Robolectric.buildActivity(SdkAuthActivity.class, shadowOf(app).getNextStartedActivity()).setup();

            game.gameActivity.pause().stop();
            screen.pause().stop();
            game.gameActivity.start();
            assertEquals(SdkAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
