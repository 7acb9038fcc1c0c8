/*
 * Binds one option card layout whose root is a LinearLayout. inflate creates the views, and bind
 * finds six children by id before it builds the binding: a ConstraintLayout, an image view, a
 * Lottie animation view and three text views. The lookups run in a fixed order and stop at the
 * first absent view, whose resource name goes into the thrown NullPointerException. So a binding
 * exists only with all six fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.qr.code.scanner.reader.R;


public final class ItemResultOptionViewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the dialog's container, this one is a child found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageFilterView ivResultOptionViewOption;

  /**
   * Animation view from the Lottie library, found by id like the other children.
   */
  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvResultOptionViewDesc;

  @NonNull
  public final TextView tvResultOptionViewName;

  private ItemResultOptionViewCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageFilterView ivResultOptionViewOption,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvPrice,
      @NonNull TextView tvResultOptionViewDesc, @NonNull TextView tvResultOptionViewName) {
    this.rootView = rootView;
    this.container = container;
    this.ivResultOptionViewOption = ivResultOptionViewOption;
    this.lottieLoading = lottieLoading;
    this.tvPrice = tvPrice;
    this.tvResultOptionViewDesc = tvResultOptionViewDesc;
    this.tvResultOptionViewName = tvResultOptionViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultOptionViewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultOptionViewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.item_result_option_view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultOptionViewCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // R here is the imported app resource class, the same one that the fully qualified
      // references below name.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.iv_result_option_view_option;
      // The cast assumes this id sits on an ImageFilterView in the layout, or it throws
      // ClassCastException.
      ImageFilterView ivResultOptionViewOption = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivResultOptionViewOption == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.lottie_loading;
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_result_option_view_desc;
      TextView tvResultOptionViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultOptionViewDesc == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.tv_result_option_view_name;
      TextView tvResultOptionViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultOptionViewName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast runs only after all six lookups pass.
      return new ItemResultOptionViewCardBinding((LinearLayout) rootView, container,
          ivResultOptionViewOption, lottieLoading, tvPrice, tvResultOptionViewDesc,
          tvResultOptionViewName);
    }
    // For example, if only tv_price is missing, the first three lookups succeed, id is left at
    // R.id.tv_price, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
