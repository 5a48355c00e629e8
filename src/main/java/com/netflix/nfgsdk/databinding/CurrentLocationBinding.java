/*
 * Holds typed references to a linear layout and the two text views inside it, so callers avoid
 * repeated lookups. The static bind method works on a view that was already inflated. It finds
 * each child in turn, and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

/**
 * A view binding for the {@link LinearLayout} that shows the current location.
 */
public final class CurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentLocationLabel;

  @NonNull
  public final TextView text;

  private CurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentLocationLabel, @NonNull TextView text) {
    this.rootView = rootView;
    this.currentLocationLabel = currentLocationLabel;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The passed view must be a LinearLayout; otherwise the cast on return throws
   * ClassCastException, and it does so only after both lookups succeed.
   */
  @NonNull
  public static CurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentLocationLabel;
      TextView currentLocationLabel = rootView.findViewById(id);
      if (currentLocationLabel == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new CurrentLocationBinding((LinearLayout) rootView, currentLocationLabel, text);
    }
    // Reached only through a break, so id still holds the failed lookup's id; if only text is
    // absent, the label passes and text's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
