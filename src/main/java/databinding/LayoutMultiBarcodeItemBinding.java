/*
 * Binds the multi-barcode item layout, whose only bound view is its RelativeLayout root; no child
 * views are looked up, so bind cannot fail on a missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltania.qr.code.scanner.reader.R;

import java.util.Objects;

public final class LayoutMultiBarcodeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutMultiBarcodeItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiBarcodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiBarcodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_multi_barcode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiBarcodeItemBinding bind(@NonNull View rootView) {
    // Takes the place of the child-id checks of the other bindings: a null root throws
    // NullPointerException with the message "rootView" before the cast, and a non-null root that
    // is not a RelativeLayout throws ClassCastException at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutMultiBarcodeItemBinding((RelativeLayout) rootView);
  }
}
