/*
 * Shows the PIN dialog over a gate activity while no platform is running, so any submitted PIN is
 * refused, and checks the dialog's behaviour around submission. Three digits must change nothing,
 * while four digits submit; the refusal then shows the error text and icon, clears the field and
 * leaves it enabled for another try. The main looper is idled after each step so that the dialog's
 * queued work runs before the assertions.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity;
import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilePinDialogTest {

    /** The PIN is submitted at four digits; a refused selection (here: no platform) shows the PIN error and lets the user type again. */
    @Test
    public void fourDigitsSubmitAndARefusalShowsThePinError() {
        ProfilesGateActivity activity = Robolectric.buildActivity(ProfilesGateActivity.class).setup().get();
        // The guid matches no profile; the refusal under test comes from the missing platform, not
        // from the PIN's value.
        ProfilePinDialogFragment.Companion.newInstance("guid-1")
                .show(activity.getSupportFragmentManager(), ProfilePinDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        ProfilePinDialogFragment dialog = (ProfilePinDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(ProfilePinDialogFragment.TAG);
        View view = dialog.requireView();
        EditText pin = view.findViewById(R.id.pin_input);
        TextView message = view.findViewById(R.id.pin_message);
        // The message is captured before any typing so the three-digit step can prove that nothing
        // changed.
        String before = message.getText().toString();

        pin.setText("123");
        shadowOf(Looper.getMainLooper()).idle();
        // Three digits are below the submit length, so the message stays as it was and the field
        // stays usable.
        assertEquals(before, message.getText().toString());
        assertTrue(pin.isEnabled());

        pin.setText("1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.label_pin_error), message.getText().toString());
        // After a refusal the field is emptied, so the user starts the PIN again from the first
        // digit.
        assertEquals("", pin.getText().toString());
        assertTrue(pin.isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.pin_ic_input_error).getVisibility());
    }
}
