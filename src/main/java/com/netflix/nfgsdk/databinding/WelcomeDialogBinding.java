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
 * call-to-action button (welcomeCta).
 */
public final class WelcomeDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetflixTextButton welcomeCta;

  private WelcomeDialogBinding(@NonNull FrameLayout rootView, @NonNull NetflixTextButton welcomeCta) {
    this.rootView = rootView;
    this.welcomeCta = welcomeCta;
  }

  /** The root view of the layout. */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflates welcome_dialog unattached; parent only supplies layout params. */
  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.welcome_dialog, parent, false);
    int id = R.id.welcome_cta;
    NetflixTextButton welcomeCta = rootView.findViewById(id);
    if (welcomeCta == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WelcomeDialogBinding((FrameLayout) rootView, welcomeCta);
  }
}
