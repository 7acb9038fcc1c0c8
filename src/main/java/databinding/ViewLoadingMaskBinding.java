/*
 * Binds a loading overlay whose views are inflated straight into a caller's ViewGroup instead of
 * under a root of their own. inflate adds the layout's views to parent and then binds parent. So
 * the binding's root is the caller's container, and the three fields are found among its
 * descendants. bind throws a NullPointerException naming the first of lottie_loading, tv_loading
 * or view_loading_mask that it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;


public final class ViewLoadingMaskBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final YoloTextView tvLoading;

  @NonNull
  public final View viewLoadingMask;

  private ViewLoadingMaskBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieLoading, @NonNull YoloTextView tvLoading,
      @NonNull View viewLoadingMask) {
    this.rootView = rootView;
    this.lottieLoading = lottieLoading;
    this.tvLoading = tvLoading;
    this.viewLoadingMask = viewLoadingMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingMaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it, and there is no overload
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the result to parent, so the new views become its
    // descendants.
    inflater.inflate(R.layout.view_loading_mask, parent);
    // Binding parent lets the lookups below find the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingMaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.lottie_loading;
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
      // Kept as a plain View, so this lookup needs no cast.
      View viewLoadingMask = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadingMask == null) {
        break missingId;
      }

      // rootView is not cast, so any View can serve as the root here.
      return new ViewLoadingMaskBinding(rootView, lottieLoading, tvLoading, viewLoadingMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
