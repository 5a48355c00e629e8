/*
 * Inflates the profiles gate layout, whose root is a scroll view, and exposes the inner constraint
 * layout and the Flow helper that arranges views within it. inflate requires four views in order:
 * constraintLayoutRoot, profilesFlow, sub_header and textView2. It keeps only the first two as
 * fields. A missing view among the four stops inflation with an exception naming its id.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link NestedScrollView} objects in profiles_gate_layout.xml.
 */
public final class ProfilesGateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Inner constraint layout, separate from the scroll view root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRoot;

  /**
   * ConstraintLayout Flow helper that positions the views it references inside the constraint
   * layout.
   */
  @NonNull
  public final Flow profilesFlow;

  private ProfilesGateBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayoutRoot, @NonNull Flow profilesFlow) {
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.profilesFlow = profilesFlow;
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
  public static ProfilesGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.profiles_gate_layout, parent, false);
    int id;
    missingId: {
      id = R.id.constraintLayoutRoot;
      ConstraintLayout constraintLayoutRoot = rootView.findViewById(id);
      if (constraintLayoutRoot == null) {
        break missingId;
      }

      id = R.id.profilesFlow;
      Flow profilesFlow = rootView.findViewById(id);
      if (profilesFlow == null) {
        break missingId;
      }

      // sub_header and textView2 must be present for inflation to succeed, though the binding does
      // not keep them.
      id = R.id.sub_header;
      NetflixTextView sub_header = rootView.findViewById(id);
      if (sub_header == null) {
        break missingId;
      }

      id = R.id.textView2;
      NetflixTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The layout root must be a NestedScrollView for this cast.
      return new ProfilesGateBinding((NestedScrollView) rootView, constraintLayoutRoot,
          profilesFlow);
    }
    // Reached only by a break, so id names the first of the four views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
