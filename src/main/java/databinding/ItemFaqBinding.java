/*
 * Binds a layout with a LinearLayout root to its container, two YoloTextView fields, title and
 * detail, and one AppCompatImageView exposed as both indexIcon and icon. inflate creates and
 * optionally attaches the tree, then calls bind. bind looks up the four children in order and
 * builds the binding only when every one of them is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class ItemFaqBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final YoloTextView detail;

  @NonNull
  public final AppCompatImageView indexIcon;

  @NonNull
  public final YoloTextView title;

  /**
   * icon has no lookup of its own; the constructor sets it to the indexIcon view, so both fields
   * refer to one object.
   */
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Takes four child views but fills five child fields, the fifth being the icon alias set at the
   * end.
   */
  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull YoloTextView detail, @NonNull AppCompatImageView indexIcon,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.detail = detail;
    this.indexIcon = indexIcon;
    this.title = title;
    this.icon = indexIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater never attaches, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.detail;
      YoloTextView detail = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = com.veltania.qr.code.scanner.reader.R.id.indexIcon;
      // The cast requires an AppCompatImageView or a subclass under this id. A plain ImageView
      // would throw ClassCastException, not the missing-view error.
      AppCompatImageView indexIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexIcon == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class fails here even after all
      // four children are found.
      return new ItemFaqBinding((LinearLayout) rootView, container, detail, indexIcon, title);
    }
    // For example, if container and detail are found but indexIcon is not, id keeps the indexIcon
    // id and title is never searched, so the message names indexIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
