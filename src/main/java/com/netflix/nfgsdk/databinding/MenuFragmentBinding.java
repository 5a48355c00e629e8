/*
 * Inflates the menu fragment layout, whose root is a scroll view. It exposes a nested device info
 * binding, the close and setting buttons, the menu container and the profile selector. inflate
 * walks the ids in a fixed order: aboutDevice first, bound through DeviceInfoBinding.bind, then
 * the remaining views one by one. netflixGamesInfo and netflixImageView are also required by the
 * lookups, yet no field keeps them, so removing them from the layout makes inflation fail. The
 * first missing view aborts with an exception naming its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.menu.ProfileSelectorView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link NestedScrollView} objects in menu_fragment.xml.
 */
public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Binding for the included aboutDevice view, with its device and version text views.
   */
  @NonNull
  public final DeviceInfoBinding aboutDevice;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final NetflixTextButton helpSetting;

  /**
   * Inner constraint layout holding the menu content, distinct from the scroll view root.
   */
  @NonNull
  public final ConstraintLayout menu;

  @NonNull
  public final ProfileSelectorView profileSelector;

  @NonNull
  public final NetflixTextButton signOutSetting;

  private MenuFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull DeviceInfoBinding aboutDevice, @NonNull NetflixImageView closeButton,
      @NonNull NetflixTextButton helpSetting, @NonNull ConstraintLayout menu,
      @NonNull ProfileSelectorView profileSelector, @NonNull NetflixTextButton signOutSetting) {
    this.rootView = rootView;
    this.aboutDevice = aboutDevice;
    this.closeButton = closeButton;
    this.helpSetting = helpSetting;
    this.menu = menu;
    this.profileSelector = profileSelector;
    this.signOutSetting = signOutSetting;
  }

  /**
   * Same object as getRoot, typed as NestedScrollView.
   */
  @NonNull
  public NestedScrollView getRootScrollView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout params; the caller must add getRoot() to the hierarchy.
    View rootView = inflater.inflate(R.layout.menu_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.aboutDevice;
      View aboutDevice = rootView.findViewById(id);
      if (aboutDevice == null) {
        break missingId;
      }
      // If aboutDevice lacks one of its own three views, DeviceInfoBinding.bind throws here and
      // the checks below never run.
      DeviceInfoBinding aboutDeviceBinding = DeviceInfoBinding.bind(aboutDevice);

      // The guideline is optional and is looked up without a check
      rootView.findViewById(R.id.centerGuideline);

      id = R.id.closeButton;
      NetflixImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.helpSetting;
      NetflixTextButton helpSetting = rootView.findViewById(id);
      if (helpSetting == null) {
        break missingId;
      }

      id = R.id.menu;
      ConstraintLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      // Checked as required even though the binding does not store it.
      id = R.id.netflixGamesInfo;
      LinearLayout netflixGamesInfo = rootView.findViewById(id);
      if (netflixGamesInfo == null) {
        break missingId;
      }

      // Like netflixGamesInfo, this view must exist for inflation to succeed but is not exposed as
      // a field.
      id = R.id.netflixImageView;
      NetflixImageView netflixImageView = rootView.findViewById(id);
      if (netflixImageView == null) {
        break missingId;
      }

      id = R.id.profile_selector;
      ProfileSelectorView profileSelector = rootView.findViewById(id);
      if (profileSelector == null) {
        break missingId;
      }

      id = R.id.signOutSetting;
      NetflixTextButton signOutSetting = rootView.findViewById(id);
      if (signOutSetting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new MenuFragmentBinding((NestedScrollView) rootView, aboutDeviceBinding, closeButton,
          helpSetting, menu, profileSelector, signOutSetting);
    }
    // id is left at the view whose lookup returned null, so the message names the first missing
    // one in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
