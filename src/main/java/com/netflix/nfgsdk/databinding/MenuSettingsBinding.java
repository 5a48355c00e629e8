/*
 * Inflates the menu settings layout and looks up each required view by ID in a fixed order,
 * building the binding only when all are found. The first missing view stops the lookups and is
 * reported by resource name in a NullPointerException. The versionInfo view is handed to
 * VersionInfoBinding.bind, which checks its own children the same way.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.menu.ProfileSelectorView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link FrameLayout} objects in menu_settings.xml, the menu settings screen
 * that MenuFragment shows.
 */
public final class MenuSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetflixTextButton accountButton;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final NetflixTextButton communityGuidelinesButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final NetflixTextButton gameHandleButton;

  @NonNull
  public final NetflixTextButton helpButton;

  @NonNull
  public final ProfileSelectorView profileSelector;

  @NonNull
  public final NetflixTextButton signOutSetting;

  /**
   * Nested binding over the included version lines, made by VersionInfoBinding.bind in inflate.
   */
  @NonNull
  public final VersionInfoBinding versionInfo;

  /**
   * Private, so inflate is the only way in and every field is checked non-null first.
   */
  private MenuSettingsBinding(@NonNull FrameLayout rootView, @NonNull NetflixTextButton accountButton,
      @NonNull ImageView appIcon, @NonNull NetflixTextButton communityGuidelinesButton,
      @NonNull NestedScrollView content, @NonNull NetflixTextButton gameHandleButton,
      @NonNull NetflixTextButton helpButton, @NonNull ProfileSelectorView profileSelector,
      @NonNull NetflixTextButton signOutSetting, @NonNull VersionInfoBinding versionInfo) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.appIcon = appIcon;
    this.communityGuidelinesButton = communityGuidelinesButton;
    this.content = content;
    this.gameHandleButton = gameHandleButton;
    this.helpButton = helpButton;
    this.profileSelector = profileSelector;
    this.signOutSetting = signOutSetting;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates menu_settings unattached; parent only supplies layout params. Throws naming the first
   * missing view.
   */
  @NonNull
  public static MenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.menu_settings, parent, false);
    // Holds the ID of the lookup in progress, so after a break it names the missing view: if
    // helpButton is null, id is R.id.helpButton and the five views before it were found.
    int id;
    // A break jumps past the return to the throw below; reaching the end of the block always
    // returns.
    missingId: {
      id = R.id.accountButton;
      NetflixTextButton accountButton = rootView.findViewById(id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.communityGuidelinesButton;
      NetflixTextButton communityGuidelinesButton = rootView.findViewById(id);
      if (communityGuidelinesButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gameHandleButton;
      NetflixTextButton gameHandleButton = rootView.findViewById(id);
      if (gameHandleButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      NetflixTextButton helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      // The resource ID is profile_selector, unlike the camelCase field name.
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

      id = R.id.versionInfo;
      // Looked up as a plain View because bind takes the included layout's root.
      View versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }
      VersionInfoBinding versionInfoBinding = VersionInfoBinding.bind(versionInfo);

      // The root is cast to FrameLayout; a layout with another root type would throw
      // ClassCastException here.
      return new MenuSettingsBinding((FrameLayout) rootView, accountButton, appIcon, communityGuidelinesButton,
          content, gameHandleButton, helpButton, profileSelector, signOutSetting,
          versionInfoBinding);
    }
    // getResourceName gives the full package:type/entry name, so the message shows where the ID
    // lives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
