/*
 * Wraps the picture selection tail layout, exposing its ConstraintLayout root under a second name
 * plus two image views. inflate produces the view tree, and bind resolves the two images, throwing
 * when either is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

public final class LayoutPictureSelectTailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDefault;

  private LayoutPictureSelectTailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDefault) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivAdd = ivAdd;
    this.ivDefault = ivDefault;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureSelectTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureSelectTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation ignores attachToParent and uses the parent only for layout parameters. The addView
    // call below needs a non-null parent whenever attaching is requested.
    View root = inflater.inflate(R.layout.layout_picture_select_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureSelectTailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and never breaks out of the block. A root that is not a
      // ConstraintLayout throws ClassCastException before any ID is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_add;
      ImageView ivAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      // rootView and constraintLayout refer to the same object, so getRoot() and the field are
      // interchangeable.
      return new LayoutPictureSelectTailBinding((ConstraintLayout) rootView, constraintLayout, ivAdd,
          ivDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
