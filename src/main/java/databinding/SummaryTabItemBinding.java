/*
 * Binds the item_summary_tab layout, a ConstraintLayout holding an AppCompatImageView icon and a
 * YoloTextView title. Either inflate overload builds the tree detached, optionally adds it to
 * parent, and hands it to bind. bind finds both children or throws naming the missing one.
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

import com.veltania.qr.code.scanner.reader.R;
import com.veltania.code.qrscanner.ui.YoloTextView;

public final class SummaryTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final YoloTextView title;

  private SummaryTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified name refers to the same class as the import. parent is passed only for
    // layout params, not for attachment.
    View root = inflater.inflate(com.veltania.qr.code.scanner.reader.R.layout.item_summary_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryTabItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // icon is looked up before title, so when both are absent the error names icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with both children non-null. The root must be a ConstraintLayout or the cast
      // fails.
      return new SummaryTabItemBinding((ConstraintLayout) rootView, icon, title);
    }
    // Resolving the id to its resource name keeps the message readable; for example, it ends in
    // id/title when the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
