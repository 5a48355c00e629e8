/*
 * Inflates the country selector takeover layout and captures its recycler view and toolbar as
 * typed fields. inflate uses the parent only to build layout params and does not attach the view,
 * so the caller must add getRoot() to a container itself. Children are looked up in order, and the
 * first missing one aborts with an exception naming its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link ConstraintLayout} objects in dialog_country_selector_takeover.xml.
 */
public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private DialogCountrySelectorTakeoverBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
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
  public static DialogCountrySelectorTakeoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot makes the returned view the layout's own root, which is why
    // it can be cast to ConstraintLayout below.
    View rootView = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
    int id;
    missingId: {
      id = R.id.recyclerView;
      // ViewBindings.findChildViewById searches only the root's children, not the root itself,
      // unlike plain findViewById.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DialogCountrySelectorTakeoverBinding((ConstraintLayout) rootView,
          recyclerView, toolbar);
    }
    // Reached only by a break, so id names whichever of the two views was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
