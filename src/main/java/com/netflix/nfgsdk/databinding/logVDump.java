package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link FrameLayout} objects in welcome_dialog.xml, the welcome dialog with its
 * call-to-action button (values).
 */
public final class logVDump {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetflixTextButton values;

  private logVDump(@NonNull FrameLayout rootView, @NonNull NetflixTextButton values) {
    this.rootView = rootView;
    this.values = values;
  }

  /** The root view of the layout. */
  @NonNull
  public FrameLayout JSONException() {
    return rootView;
  }

  /** Inflates welcome_dialog unattached; parent only supplies layout params. */
  @NonNull
  public static logVDump AuthFailureError(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.welcome_dialog, parent, false);
    int id = R.id.welcome_cta;
    NetflixTextButton values = rootView.findViewById(id);
    if (values == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new logVDump((FrameLayout) rootView, values);
  }
}
