/*
 * Inflates the recaptcha disclaimer layout directly into a caller-supplied container and exposes
 * its two text views. Unlike the other inflate methods here, this one attaches the layout to root,
 * and the binding's root is that container rather than a view of its own. Both lookups search the
 * whole container.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/**
 * A view binding for {@link View} objects in recaptcha_disclaimer.xml.
 */
public final class RecaptchaDisclaimerBinding implements ViewBinding {
  /**
   * The container passed to inflate, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixTextView recaptchaInfo;

  @NonNull
  public final NetflixTextView recaptchaNotBot;

  private RecaptchaDisclaimerBinding(@NonNull View rootView,
      @NonNull NetflixTextView recaptchaInfo, @NonNull NetflixTextView recaptchaNotBot) {
    this.rootView = rootView;
    this.recaptchaInfo = recaptchaInfo;
    this.recaptchaNotBot = recaptchaNotBot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecaptchaDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Passing a non-null root without an attachToRoot flag attaches the inflated content to it;
    // calling inflate again on the same container adds a second copy.
    inflater.inflate(R.layout.recaptcha_disclaimer, root);
    int id;
    missingId: {
      id = R.id.recaptcha_info;
      // The search covers the whole container, not only the new content, so a matching id already
      // elsewhere in it could be found instead.
      NetflixTextView recaptchaInfo = root.findViewById(id);
      if (recaptchaInfo == null) {
        break missingId;
      }

      id = R.id.recaptcha_notbot;
      NetflixTextView recaptchaNotBot = root.findViewById(id);
      if (recaptchaNotBot == null) {
        break missingId;
      }

      return new RecaptchaDisclaimerBinding((View) root, recaptchaInfo, recaptchaNotBot);
    }
    // id holds the failed lookup's id, so the message names the first missing text view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
