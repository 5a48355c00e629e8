/*
 * Two unrelated checks under Robolectric. DeviceUtils.getDeviceCategory is tested against screen
 * qualifiers and then against a forced category. Request.Method is tested by saving a
 * MessageStatus into a Bundle and reading it back from an Intent, and by reading an intent whose
 * status code is unknown.
 */
package com.netflix.mediaclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CommonStatuses;
import com.netflix.mediaclient.android.app.MessageStatus;
import com.netflix.mediaclient.android.app.Status;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndStatusTest {

    /** The device category that the configuration request sends: detected from the screen, or forced. */
    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    public void deviceCategoryFollowsScreenUnlessForced() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("tablet", DeviceUtils.getDeviceCategory(context));
        DeviceUtils.setForcedDeviceCategory("phone");
        assertEquals("phone", DeviceUtils.getDeviceCategory(context));
        // The forced value "TABLET" comes back as "tablet", so a forced category is compared and
        // returned in lower case.
        DeviceUtils.setForcedDeviceCategory("TABLET");
        assertEquals("tablet", DeviceUtils.getDeviceCategory(context));
    }

    /** A status travels to the error screen through an intent: code, message and show flag survive. */
    @Test
    public void statusSurvivesBundleAndUnknownCodeFallsBack() {
        MessageStatus status = new MessageStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
        status.setShowMessage(true);
        status.setMessage("Wrong password");
        Bundle bundle = new Bundle();
        // Code, message and show flag are written into the bundle, and the intent built from it is
        // read back with fromIntent.
        Request.Method.saveToBundle(status, bundle);
        Status back = Request.Method.fromIntent(new Intent().putExtras(bundle), 0);
        assertSame(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD, back.getStatusCode());
        assertTrue(back.shouldShowMessage());
        assertEquals("Wrong password", back.getMessage());
        // An incorrect-password code counts as a failure, so isFailure is true and isSucceeded
        // false after the round trip.
        assertTrue(back.isFailure());
        assertFalse(back.isSucceeded());

        // The intent carries only an int status value that matches no known code, so fromIntent
        // returns the shared UNKNOWN instance itself, as assertSame requires.
        Intent unknown = new Intent().putExtra("status_code_int_value", 12345);
        assertSame(CommonStatuses.UNKNOWN, Request.Method.fromIntent(unknown, 0));
    }
}
