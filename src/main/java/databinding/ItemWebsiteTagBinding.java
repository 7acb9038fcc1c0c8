/*
 * Binds the item_website_tag layout, whose ConstraintLayout root holds a single TextView exposed
 * as tvSelectItem. Both inflate overloads finish in bind. bind resolves that TextView and either
 * returns the binding or throws an exception naming tv_select_item.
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

import com.veltania.qr.code.scanner.reader.R;

public final class ItemWebsiteTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSelectItem;

  private ItemWebsiteTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSelectItem) {
    this.rootView = rootView;
    this.tvSelectItem = tvSelectItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebsiteTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebsiteTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_website_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebsiteTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      TextView tvSelectItem = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.tv_select_item);
      if (tvSelectItem == null) {
        id = R.id.tv_select_item;
        break missingId;
      }
      // The root is cast without a check; a layout with a different top-level type fails here with
      // ClassCastException.
      return new ItemWebsiteTagBinding((ConstraintLayout) rootView, tvSelectItem);
    }
    // Builds the message from the resource name, so a missing tv_select_item is reported by name
    // rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
