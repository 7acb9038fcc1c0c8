/*
 * Binds the select_item layout, exposing its ConstraintLayout root as rootLayout beside the single
 * YoloTextView found at tv_select_item. bind throws an exception naming that ID when the text view
 * is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind obtains it by casting the root instead of by lookup, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final YoloTextView tvSelectItem;

  private SelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull YoloTextView tvSelectItem) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, added to parent only when asked (parent must then be non-null), then
    // bound.
    View root = inflater.inflate(R.layout.select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // A root of another class throws ClassCastException here, before the child lookup runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    YoloTextView tvSelectItem = (YoloTextView) ViewBindings.findChildViewById(rootView, R.id.tv_select_item);
    // With only one required view there is no labeled block, so the ID constant goes straight to
    // getResourceName for the message.
    if (tvSelectItem == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_select_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SelectItemBinding((ConstraintLayout) rootView, rootLayout, tvSelectItem);
  }
}
