/*
 * Gives typed access to an item layout that pairs a framework TextView, tvPropertyName, with a
 * YoloTextView, tvValue, under a ConstraintLayout root. inflate builds the tree, optionally adds
 * it to a parent and passes it to bind. bind finds both children in order and constructs the
 * binding only when both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemBookDetailResultBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the framework TextView, so the cast in bind accepts any TextView subclass that
   * carries this id.
   */
  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final YoloTextView tvValue;

  private ItemBookDetailResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPropertyName, @NonNull YoloTextView tvValue) {
    this.rootView = rootView;
    this.tvPropertyName = tvPropertyName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params, while false keeps
    // the inflater from attaching it. A true attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.item_book_detail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The name view is looked up first, so when both views are absent the error names
      // tv_property_name rather than tv_value.
      id = R.id.tv_property_name;
      TextView tvPropertyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      YoloTextView tvValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root has another class throws
      // ClassCastException here.
      return new ItemBookDetailResultBinding((ConstraintLayout) rootView, tvPropertyName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
