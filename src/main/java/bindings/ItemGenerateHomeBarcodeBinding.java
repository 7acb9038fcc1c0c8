/*
 * Binds the item_generate_home_barcode layout, resolving a background View, two ImageViews and a
 * title text view under a ConstraintLayout root. The three-argument inflate lets a caller pass a
 * parent for layout params while keeping attachment optional. bind checks all four ids in order
 * and throws, naming the first missing id, rather than returning a partly filled binding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * @noinspection all
 */
public final class ItemGenerateHomeBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View ivGenerateHomeBg;

  @NonNull
  public final ImageView ivGenerateHomeBigArrow;

  @NonNull
  public final ImageView ivGenerateHomeType;

  @NonNull
  public final YoloTextView tvGenerateHomeBarcodeTitle;

  private ItemGenerateHomeBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivGenerateHomeBg, @NonNull ImageView ivGenerateHomeBigArrow,
      @NonNull ImageView ivGenerateHomeType,
      @NonNull YoloTextView tvGenerateHomeBarcodeTitle) {
    this.rootView = rootView;
    this.ivGenerateHomeBg = ivGenerateHomeBg;
    this.ivGenerateHomeBigArrow = ivGenerateHomeBigArrow;
    this.ivGenerateHomeType = ivGenerateHomeType;
    this.tvGenerateHomeBarcodeTitle = tvGenerateHomeBarcodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateHomeBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are dropped, since there is no
    // container to build layout params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateHomeBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_generate_home_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateHomeBarcodeBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; on a break it identifies the missing view for the exception
    // message.
    int id;
    missingId: {
      id = R.id.iv_generate_home_bg;
      View ivGenerateHomeBg = ViewBindings.findChildViewById(rootView, R.id.iv_generate_home_bg);
      if (ivGenerateHomeBg == null) {
        break missingId;
      }

      id = R.id.iv_generate_home_big_arrow;
      ImageView ivGenerateHomeBigArrow = ViewBindings.findChildViewById(rootView, R.id.iv_generate_home_big_arrow);
      if (ivGenerateHomeBigArrow == null) {
        break missingId;
      }

      id = R.id.iv_generate_home_type;
      ImageView ivGenerateHomeType = ViewBindings.findChildViewById(rootView, R.id.iv_generate_home_type);
      if (ivGenerateHomeType == null) {
        break missingId;
      }

      id = R.id.tv_generate_home_barcode_title;
      YoloTextView tvGenerateHomeBarcodeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_generate_home_barcode_title);
      if (tvGenerateHomeBarcodeTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemGenerateHomeBarcodeBinding((ConstraintLayout) rootView, ivGenerateHomeBg,
          ivGenerateHomeBigArrow, ivGenerateHomeType, tvGenerateHomeBarcodeTitle);
    }
    // getResourceName turns the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
