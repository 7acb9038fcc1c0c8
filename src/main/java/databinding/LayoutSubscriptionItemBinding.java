/*
 * Binds layout_subscription_item, whose ConstraintLayout root is exposed both by getRoot and by
 * the public root field, along with three YoloTextViews and an AppCompatImageView found by id.
 * Both inflate overloads end in bind. bind casts the root first, then checks four ids in order,
 * and throws a NullPointerException naming the first id that has no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class LayoutSubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final YoloTextView desc;

  @NonNull
  public final YoloTextView tvDescInfo;

  @NonNull
  public final YoloTextView tvTitle;

  @NonNull
  public final AppCompatImageView viewHotBg;

  private LayoutSubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull YoloTextView desc,
      @NonNull YoloTextView tvDescInfo, @NonNull YoloTextView tvTitle,
      @NonNull AppCompatImageView viewHotBg) {
    this.rootView = rootView;
    this.root = root;
    this.desc = desc;
    this.tvDescInfo = tvDescInfo;
    this.tvTitle = tvTitle;
    this.viewHotBg = viewHotBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException before any
      // id is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.desc;
      YoloTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_desc_info;
      YoloTextView tvDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_hot_bg;
      AppCompatImageView viewHotBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHotBg == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new LayoutSubscriptionItemBinding((ConstraintLayout) rootView, root, desc, tvDescInfo,
          tvTitle, viewHotBg);
    }
    // Example: if desc and tv_desc_info are found but tv_title is not, id holds R.id.tv_title and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
