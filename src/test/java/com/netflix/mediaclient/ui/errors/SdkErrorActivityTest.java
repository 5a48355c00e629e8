/*
 * Builds SdkErrorActivity from an intent whose extras hold a CodeStatus saved by
 * Request.Method.saveToBundle. A failure status must raise an alert that a back press does not
 * dismiss. Its positive button finishes the activity and kills the process, which Robolectric's
 * ShadowProcess records. A success status must finish the activity at once with no dialog.
 */
package com.netflix.mediaclient.ui.errors;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.CodeStatus;
import com.netflix.mediaclient.util.Request;
import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SdkErrorActivityTest {

    /** An init failure opens a dialog with its message and code that cannot be dismissed; its button ends the app. */
    @Test
    public void initFailureShowsItsMessageAndTheButtonEndsTheApp() {
        Bundle extras = new Bundle();
        // The activity reads its status from these extras, so they are the only input to what it
        // shows.
        Request.Method.saveToBundle(new CodeStatus(StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION), extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkErrorActivity.class).putExtras(extras);
        SdkErrorActivity activity = Robolectric.buildActivity(SdkErrorActivity.class, intent).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith(activity.getString(R.string.sdk_init_failed_message)));
        assertTrue(message, message.endsWith(activity.getString(R.string.error_code, "-58")));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Checked before the click, so the finish seen afterwards is known to come from the
        // button.
        assertFalse(activity.isFinishing());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the finish and the kill are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // ShadowProcess notes the kill of the current pid instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** A status that is not a failure shows nothing and the screen closes. */
    @Test
    public void successStatusFinishesWithoutDialog() {
        Bundle extras = new Bundle();
        Request.Method.saveToBundle(new CodeStatus(StatusCode.OK), extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SdkErrorActivity.class).putExtras(extras);
        SdkErrorActivity activity = Robolectric.buildActivity(SdkErrorActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // getLatestDialog returns null when no dialog was shown in this test.
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
