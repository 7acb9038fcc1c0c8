/*
 * Binds the activity_splash layout to its two required children, a LottieAnimationView and an
 * AnimateHorizontalProgressBar, which bind finds by id after inflate builds the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.AnimateHorizontalProgressBar;
import com.veltania.qr.code.scanner.reader.R;

public final class SplashBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView logoView;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView logoView,
      @NonNull AnimateHorizontalProgressBar progressBar) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the splash root; attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lav_logo;
      LottieAnimationView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root type would be.
      return new SplashBinding((ConstraintLayout) rootView, logoView, progressBar);
    }
    // With lav_logo present and progressBar absent, the message ends in id/progressBar; lav_logo
    // is checked first and is the one named when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
