/*
 * Inflates the same games menu layout as GamesMenuBinding and exposes the same header, sub-header
 * and profile image views. It differs in looking children up through
 * ViewBindings.findChildViewById, which checks only descendants of the root and never the root
 * itself. inflate takes no parent, and a missing view stops the lookups and raises an exception
 * naming it.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link ConstraintLayout} objects in games_menu_layout.xml.
 */
public final class GamesMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final TextView messageSubHeader;

  @NonNull
  public final ImageView profileIconImageView;

  private GamesMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageHeader, @NonNull TextView messageSubHeader,
      @NonNull ImageView profileIconImageView) {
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
  public static GamesMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are created from the root's layout_ attributes; the
    // container that adds the view sets them.
    View root = inflater.inflate(R.layout.games_menu_layout, null, false);
    int id;
    missingId: {
      id = R.id.message_header;
      TextView messageHeader = ViewBindings.findChildViewById(root, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.message_sub_header;
      TextView messageSubHeader = ViewBindings.findChildViewById(root, id);
      if (messageSubHeader == null) {
        break missingId;
      }

      id = R.id.profile_icon_image_view;
      ImageView profileIconImageView = ViewBindings.findChildViewById(root, id);
      if (profileIconImageView == null) {
        break missingId;
      }

      // All three views were found, so the binding is built; the cast requires the layout root to
      // be a ConstraintLayout.
      return new GamesMenuLayoutBinding((ConstraintLayout) root, messageHeader, messageSubHeader,
          profileIconImageView);
    }
    // Only reachable by a break, so id is the first id whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
