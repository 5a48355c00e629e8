/*
 * Holds typed references to a constraint layout that shows three text views, bound onto a view
 * that is already inflated. LoginLayoutBinding and MenuFragmentBinding also call bind on an
 * included sub-view, so a missing id here surfaces as an exception from their inflate methods.
 * Lookups run in a fixed order, and the first absent view ends the search.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for the {@link ConstraintLayout} that shows the device and version info.
 */
public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetflixTextView deviceEsn;

  @NonNull
  public final NetflixTextView gameAppVersion;

  @NonNull
  public final NetflixTextView ngpUserVer;

  private DeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetflixTextView deviceEsn, @NonNull NetflixTextView gameAppVersion,
      @NonNull NetflixTextView ngpUserVer) {
    this.rootView = rootView;
    this.deviceEsn = deviceEsn;
    this.gameAppVersion = gameAppVersion;
    this.ngpUserVer = ngpUserVer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only after all three lookups succeed. A wrong root type
   * therefore throws ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deviceEsn;
      NetflixTextView deviceEsn = rootView.findViewById(id);
      if (deviceEsn == null) {
        break missingId;
      }

      id = R.id.gameAppVersion;
      NetflixTextView gameAppVersion = rootView.findViewById(id);
      if (gameAppVersion == null) {
        break missingId;
      }

      id = R.id.ngpUserVer;
      NetflixTextView ngpUserVer = rootView.findViewById(id);
      if (ngpUserVer == null) {
        break missingId;
      }

      return new DeviceInfoBinding((ConstraintLayout) rootView, deviceEsn, gameAppVersion,
          ngpUserVer);
    }
    // The failed id is turned back into its resource name for the message; if deviceEsn is
    // missing, the later two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
