/*
 * Inflates three view bindings through an inflater themed with R.style.SdkTheme under Robolectric,
 * and checks that each binding's fields reach views with the expected IME action, visibility and
 * parent.
 */
package com.netflix.nfgsdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** The screens' bindings inflate their layouts under the SDK theme and find the views the screens use. */
    @Test
    public void bindingsFindTheViewsTheScreensUse() {
        // Wrapping the application in SdkTheme makes the layouts' theme attributes resolve against
        // the SDK theme while inflating.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.SdkTheme));

        PinDialogBinding pin = PinDialogBinding.inflate(inflater, null);
        // Masking with IME_MASK_ACTION keeps only the action bits, so extra IME flags set
        // alongside DONE still compare equal.
        assertEquals(EditorInfo.IME_ACTION_DONE, pin.pinInput.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        assertEquals(View.GONE, pin.progressSpinner.getVisibility());
        assertEquals(View.GONE, pin.pinIcInputError.getVisibility());

        ProfilesGateBinding gate = ProfilesGateBinding.inflate(inflater, null);
        // The flow is a direct child of the binding's root layout.
        assertSame(gate.constraintLayoutRoot, gate.profilesFlow.getParent());
        // The loading view has no binding field used here, so it is found by id from the root.
        assertEquals(View.GONE, gate.getRoot().findViewById(R.id.loading_view).getVisibility());

        // The one-argument inflate is used, with no parent passed.
        GamesMenuBinding menu = GamesMenuBinding.inflate(inflater);
        assertSame(menu.getRoot(), menu.profileIconImageView.getParent());
    }
}
