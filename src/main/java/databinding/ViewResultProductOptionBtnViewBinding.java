/*
 * Binds a layout whose only view is a RecyclerView used as the root. inflate builds it unattached,
 * optionally adds it to the parent, and bind wraps the root without any child lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veltania.qr.code.scanner.reader.R;

public final class ViewResultProductOptionBtnViewBinding implements ViewBinding {

  @NonNull
  private final RecyclerView rootView;

  /**
   * The same RecyclerView as rootView; both names refer to one list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewResultProductOptionBtnViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultProductOptionBtnViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultProductOptionBtnViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_result_product_option_btn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultProductOptionBtnViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException; there is no missing-view error,
    // since nothing is looked up by ID.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewResultProductOptionBtnViewBinding((RecyclerView) rootView, recyclerView);
  }
}
