/*
 * Inflates the login layout and exposes a nested device info binding plus the status group and
 * status message. inflate finds the login_form include first and binds it through
 * DeviceInfoBinding.bind, then checks the two status views. A missing view at either level ends
 * inflation with an exception naming the absent id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link FrameLayout} objects in login_layout.xml.
 */
public final class LoginLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included login_form view, holding its three text views.
   */
  @NonNull
  public final DeviceInfoBinding loginFormBinding;

  @NonNull
  public final LinearLayout loginStatusGroup;

  @NonNull
  public final NetflixTextView loginStatusMessage;

  private LoginLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull DeviceInfoBinding loginFormBinding, @NonNull LinearLayout loginStatusGroup,
      @NonNull NetflixTextView loginStatusMessage) {
    this.rootView = rootView;
    this.loginFormBinding = loginFormBinding;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
  }

  /**
   * Same object as getRoot, typed as FrameLayout.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent supplies layout params only; the view is not attached, so the caller adds
    // getRoot() itself.
    View rootView = inflater.inflate(R.layout.login_layout, parent, false);
    int id;
    missingId: {
      id = R.id.login_form;
      View loginForm = rootView.findViewById(id);
      if (loginForm == null) {
        break missingId;
      }
      // DeviceInfoBinding.bind throws its own exception if one of its three views is absent,
      // before the status views below are checked; it also needs login_form to be a
      // ConstraintLayout.
      DeviceInfoBinding loginFormBinding = DeviceInfoBinding.bind(loginForm);

      id = R.id.login_status_group;
      LinearLayout loginStatusGroup = rootView.findViewById(id);
      if (loginStatusGroup == null) {
        break missingId;
      }

      id = R.id.login_status_message;
      NetflixTextView loginStatusMessage = rootView.findViewById(id);
      if (loginStatusMessage == null) {
        break missingId;
      }

      return new LoginLayoutBinding((FrameLayout) rootView, loginFormBinding, loginStatusGroup,
          loginStatusMessage);
    }
    // id holds the last id tried, so the message names either login_form itself or the first
    // missing status view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
