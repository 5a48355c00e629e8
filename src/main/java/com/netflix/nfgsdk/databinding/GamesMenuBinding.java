/*
 * Inflates the games menu layout with no parent and exposes its two text views and its profile
 * image. GamesMenuLayoutBinding inflates the same layout and differs only in how it finds
 * children, so a change to that layout's ids affects both. The caller attaches getRoot() wherever
 * it needs it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link ConstraintLayout} objects in games_menu_layout.xml.
 */
public final class GamesMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final TextView messageSubHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GamesMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageHeader,
      @NonNull TextView messageSubHeader, @NonNull ImageView profileIconImageView) {
    this.rootView = rootView;
    this.messageHeader = messageHeader;
    this.messageSubHeader = messageSubHeader;
    this.profileIconImageView = profileIconImageView;
  }

  /**
   * Same object as getRoot, already typed as ConstraintLayout.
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
  public static GamesMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params from the root's layout_ attributes,
    // so the container that later adds this view decides its sizing.
    View root = inflater.inflate(R.layout.games_menu_layout, null, false);
    int id;
    missingId: {
      // The three lookups run in this order; the first null ends the block with id still set to
      // the missing view's id.
      id = R.id.message_header;
      TextView messageHeader = root.findViewById(id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.message_sub_header;
      TextView messageSubHeader = root.findViewById(id);
      if (messageSubHeader == null) {
        break missingId;
      }

      id = R.id.profile_icon_image_view;
      ImageView profileIconImageView = root.findViewById(id);
      if (profileIconImageView == null) {
        break missingId;
      }

      return new GamesMenuBinding((ConstraintLayout) root, messageHeader, messageSubHeader,
          profileIconImageView);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
