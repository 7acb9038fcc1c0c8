/*
 * Binds the loading mask layout, whose root is a ConstraintLayout, to a Lottie animation, a text
 * view and a mask view. inflate builds the layout unattached, optionally adds it to the parent and
 * calls bind. bind first takes the root itself as a field, then checks the three children in order
 * and throws a NullPointerException naming the first one missing.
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
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ViewLoadingMaskNewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView; bind takes it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final YoloTextView tvLoading;

  @NonNull
  public final View viewLoadingMask;

  private ViewLoadingMaskNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull LottieAnimationView lottieLoading,
      @NonNull YoloTextView tvLoading, @NonNull View viewLoadingMask) {
    this.rootView = rootView;
    this.root = root;
    this.lottieLoading = lottieLoading;
    this.tvLoading = tvLoading;
    this.viewLoadingMask = viewLoadingMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingMaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingMaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; with attachToParent true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_loading_mask_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingMaskNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing-view check.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.lottie_loading;
      // A null result breaks out with id still set to lottie_loading, which the message after the
      // block then names.
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      YoloTextView tvLoading = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.view_loading_mask;
      // No cast, so the mask may be a view of any type.
      View viewLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingMask == null) {
        break missingId;
      }

      return new ViewLoadingMaskNewBinding((ConstraintLayout) rootView, root, lottieLoading,
          tvLoading, viewLoadingMask);
    }
    // Runs only after a break; the numeric ID becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
