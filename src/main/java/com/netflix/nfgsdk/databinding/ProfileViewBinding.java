/*
 * Inflates the profile view layout without a parent and exposes its avatar image, pin lock image
 * and profile name. Each inflate call yields a separate, unattached view tree with its own
 * binding, which the caller adds to a container. A missing child aborts with an exception naming
 * its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link ConstraintLayout} objects in profile_view.xml.
 */
public final class ProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  @NonNull
  public final NetflixImageView avatarPinLock;

  @NonNull
  public final NetflixTextView profileName;

  private ProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull NetflixImageView avatar,
      @NonNull NetflixImageView avatarPinLock, @NonNull NetflixTextView profileName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarPinLock = avatarPinLock;
    this.profileName = profileName;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params; the container that
    // adds this view supplies them.
    View root = inflater.inflate(R.layout.profile_view, null, false);
    int id;
    missingId: {
      // Views are checked in this order, avatar first, so the first null decides which id the
      // exception reports.
      id = R.id.avatar;
      NetflixImageView avatar = root.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_pin_lock;
      NetflixImageView avatarPinLock = root.findViewById(id);
      if (avatarPinLock == null) {
        break missingId;
      }

      id = R.id.profile_name;
      NetflixTextView profileName = root.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      // All three were found; the layout root must be a ConstraintLayout for the cast.
      return new ProfileViewBinding((ConstraintLayout) root, avatar, avatarPinLock, profileName);
    }
    // id holds the failed lookup's id, because the block is left only through a break.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
