/*
 * Gives typed fields for the two views of the item_generate_bar_code_more layout, an ImageView and
 * a TextView under a ConstraintLayout root. inflate inflates the layout and calls bind, which
 * finds both views by ID. bind then builds the binding or throws NullPointerException naming the
 * missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.qr.code.scanner.reader.R;

public final class ItemGenerateBarCodeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGenerateBarCodeArrow;

  @NonNull
  public final TextView tvBarCodeType;

  private ItemGenerateBarCodeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGenerateBarCodeArrow, @NonNull TextView tvBarCodeType) {
    this.rootView = rootView;
    this.ivGenerateBarCodeArrow = ivGenerateBarCodeArrow;
    this.tvBarCodeType = tvBarCodeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenerateBarCodeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateBarCodeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only provides layout params. This method adds root
    // itself when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_generate_bar_code_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateBarCodeMoreBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked first, so if both are absent the message names
    // iv_generate_bar_code_arrow.
    missingId: {
      id = R.id.iv_generate_bar_code_arrow;
      ImageView ivGenerateBarCodeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateBarCodeArrow == null) {
        break missingId;
      }

      id = R.id.tv_bar_code_type;
      TextView tvBarCodeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBarCodeType == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemGenerateBarCodeMoreBinding((ConstraintLayout) rootView, ivGenerateBarCodeArrow,
          tvBarCodeType);
    }
    // getResourceName turns the ID stored in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
