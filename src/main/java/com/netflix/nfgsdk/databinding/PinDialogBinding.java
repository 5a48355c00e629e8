/*
 * Inflates the PIN dialog layout and exposes its progress spinner, forgot-PIN text, input error
 * icon, PIN input field and message. inflate gives the parent only for layout params and does not
 * attach the result, so the caller adds getRoot() itself. Each of the five views is looked up in a
 * fixed order. The first one that is absent stops inflation with an exception naming its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link ConstraintLayout} objects in pin_dialog.xml.
 */
public final class PinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found under the id dialog_pin_progress_spinner, so the field name differs from the id.
   */
  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final NetflixTextView pinForgot;

  @NonNull
  public final ImageView pinIcInputError;

  @NonNull
  public final EditText pinInput;

  @NonNull
  public final NetflixTextView pinMessage;

  private PinDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ProgressBar progressSpinner, @NonNull NetflixTextView pinForgot,
      @NonNull ImageView pinIcInputError, @NonNull EditText pinInput,
      @NonNull NetflixTextView pinMessage) {
    this.rootLayout = rootLayout;
    this.progressSpinner = progressSpinner;
    this.pinForgot = pinForgot;
    this.pinIcInputError = pinIcInputError;
    this.pinInput = pinInput;
    this.pinMessage = pinMessage;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout so no cast is needed.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than the parent.
    View rootView = inflater.inflate(R.layout.pin_dialog, parent, false);
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both the spinner and pin_input are missing,
      // only the spinner's id appears in the message.
      id = R.id.dialog_pin_progress_spinner;
      ProgressBar progressSpinner = rootView.findViewById(id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.pin_forgot;
      NetflixTextView pinForgot = rootView.findViewById(id);
      if (pinForgot == null) {
        break missingId;
      }

      id = R.id.pin_ic_input_error;
      ImageView pinIcInputError = rootView.findViewById(id);
      if (pinIcInputError == null) {
        break missingId;
      }

      id = R.id.pin_input;
      EditText pinInput = rootView.findViewById(id);
      if (pinInput == null) {
        break missingId;
      }

      id = R.id.pin_message;
      NetflixTextView pinMessage = rootView.findViewById(id);
      if (pinMessage == null) {
        break missingId;
      }

      // All five were found; the root must be a ConstraintLayout for this cast to succeed.
      return new PinDialogBinding((ConstraintLayout) rootView, progressSpinner, pinForgot,
          pinIcInputError, pinInput, pinMessage);
    }
    // Reached only via break, so id still holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
