/*
 * Binds the two YoloTextViews of the history delete-mode bar, found by ids tv_history_delete_all
 * and tv_history_delete_done under a ConstraintLayout root. The constructor also stores them under
 * second names: deleteAllButton for tvHistoryDeleteAll and cancelButton for tvHistoryDeleteDone.
 * Either name reaches the same view. inflate creates the layout and goes through bind, which
 * throws naming the first id not found.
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

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class LayoutHistoryDeleteModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView tvHistoryDeleteAll;

  @NonNull
  public final YoloTextView tvHistoryDeleteDone;

  /**
   * Same object as tvHistoryDeleteDone, not a separate view.
   */
  @NonNull
  public final YoloTextView cancelButton;

  /**
   * Same object as tvHistoryDeleteAll.
   */
  @NonNull
  public final YoloTextView deleteAllButton;

  private LayoutHistoryDeleteModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView tvHistoryDeleteAll, @NonNull YoloTextView tvHistoryDeleteDone) {
    this.rootView = rootView;
    this.tvHistoryDeleteAll = tvHistoryDeleteAll;
    this.tvHistoryDeleteDone = tvHistoryDeleteDone;
    this.cancelButton = tvHistoryDeleteDone;
    this.deleteAllButton = tvHistoryDeleteAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryDeleteModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryDeleteModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; it is added to parent only when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_history_delete_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryDeleteModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The delete-all view is checked first, so when both are missing the error names
    // tv_history_delete_all.
    missingId: {
      id = R.id.tv_history_delete_all;
      YoloTextView tvHistoryDeleteAll = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_history_delete_done;
      YoloTextView tvHistoryDeleteDone = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDeleteDone == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutHistoryDeleteModeBinding((ConstraintLayout) rootView, tvHistoryDeleteAll,
          tvHistoryDeleteDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
