/*
 * Ties the activity_hot layout to typed references for its LottieAnimationView and
 * AnimateHorizontalProgressBar children under a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind resolves each child by id and either returns
 * a holder of final fields or throws on the first absent child.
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

public final class ActivityHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavLogo;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private ActivityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavLogo,
      @NonNull AnimateHorizontalProgressBar progressBar) {
    this.rootView = rootView;
    this.lavLogo = lavLogo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, while parent
    // still supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.activity_hot, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first missing id.
    missingId: {
      id = R.id.lav_logo;
      LottieAnimationView lavLogo = ViewBindings.findChildViewById(rootView, id);
      if (lavLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityHotBinding((ConstraintLayout) rootView, lavLogo, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
