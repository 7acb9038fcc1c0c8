/*
 * Binds the history filter panel: a RecyclerView type list, a YoloTextView reset control and a
 * plain View cover, all found by id under a ConstraintLayout root. inflate creates the panel
 * unattached and passes it to bind, which looks the three ids up in order and throws naming the
 * first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ViewHistoryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final YoloTextView tvTypeSelectorReset;

  /**
   * Typed only as View, so bind applies no cast to it and any view class with this id is accepted.
   */
  @NonNull
  public final View viewCover;

  private ViewHistoryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTypeList, @NonNull YoloTextView tvTypeSelectorReset,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.rvTypeList = rvTypeList;
    this.tvTypeSelectorReset = tvTypeSelectorReset;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the panel's root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_history_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is rv_type_list, tv_type_selector_reset, view_cover; id always holds the last id
    // tried, which is the one reported on a break.
    missingId: {
      id = R.id.rv_type_list;
      RecyclerView rvTypeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.tv_type_selector_reset;
      YoloTextView tvTypeSelectorReset = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeSelectorReset == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Reached only when all three exist; throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new ViewHistoryFilterBinding((ConstraintLayout) rootView, rvTypeList,
          tvTypeSelectorReset, viewCover);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
