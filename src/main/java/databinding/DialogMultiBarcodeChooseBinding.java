/*
 * Wraps the dialog_multi_barcode_choose layout, whose root is a FrameLayout, as a ViewBinding with
 * no child view fields. Both inflate overloads end in bind, which only rejects null and casts the
 * root, so callers reach the dialog's views through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltania.qr.code.scanner.reader.R;

public final class DialogMultiBarcodeChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogMultiBarcodeChooseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiBarcodeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiBarcodeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without attaching the view; attaching happens only in the next step, when asked.
    View root = inflater.inflate(R.layout.dialog_multi_barcode_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiBarcodeChooseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogMultiBarcodeChooseBinding((FrameLayout) rootView);
  }
}
