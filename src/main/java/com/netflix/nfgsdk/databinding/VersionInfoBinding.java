/*
 * Binds an already inflated version lines layout by finding its three text views in order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link LinearLayout} objects in version_info.xml, the version lines of the
 * menu settings screen.
 */
public final class VersionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflixTextView esnText;

  @NonNull
  public final NetflixTextView gameAppVersionText;

  @NonNull
  public final NetflixTextView sdkVersionText;

  /**
   * Only bind calls this, after all three views are found.
   */
  private VersionInfoBinding(@NonNull LinearLayout rootView, @NonNull NetflixTextView esnText,
      @NonNull NetflixTextView gameAppVersionText, @NonNull NetflixTextView sdkVersionText) {
    this.rootView = rootView;
    this.esnText = esnText;
    this.gameAppVersionText = gameAppVersionText;
    this.sdkVersionText = sdkVersionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the included version_info; throws naming the first missing view. */
  @NonNull
  public static VersionInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so the throw below names the missing view; if sdkVersionText is
    // absent, the message carries its name after the other two were found.
    int id;
    // Same labeled-break pattern as MenuSettingsBinding.inflate: any break skips the return.
    missingId: {
      id = R.id.esnText;
      NetflixTextView esnText = rootView.findViewById(id);
      if (esnText == null) {
        break missingId;
      }

      id = R.id.gameAppVersionText;
      NetflixTextView gameAppVersionText = rootView.findViewById(id);
      if (gameAppVersionText == null) {
        break missingId;
      }

      id = R.id.sdkVersionText;
      NetflixTextView sdkVersionText = rootView.findViewById(id);
      if (sdkVersionText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new VersionInfoBinding((LinearLayout) rootView, esnText, gameAppVersionText,
          sdkVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
