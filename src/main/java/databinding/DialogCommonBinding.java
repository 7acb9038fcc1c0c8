/*
 * Binds the common dialog layout. inflate creates the views from the layout resource and passes
 * the root to bind, which finds two buttons and two text views by id and reuses the root itself as
 * the container. The constructor runs only when all four lookups succeed; a missing view ends in a
 * NullPointerException that names its resource id.
 */
package databinding;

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


public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView btLeft;

  @NonNull
  public final YoloTextView btRight;

  /**
   * This is the same object as rootView, since bind takes it from the root and not by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final YoloTextView tvDialogContent;

  @NonNull
  public final YoloTextView tvDialogTitle;

  private DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull YoloTextView btLeft,
      @NonNull YoloTextView btRight, @NonNull ConstraintLayout container,
      @NonNull YoloTextView tvDialogContent, @NonNull YoloTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.container = container;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and attaching is left to addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bt_left;
      YoloTextView btLeft = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      YoloTextView btRight = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, because the container is the root view
      // itself. If tv_dialog_content is then missing, the message names that id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_dialog_content;
      YoloTextView tvDialogContent = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      YoloTextView tvDialogTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogCommonBinding((ConstraintLayout) rootView, btLeft, btRight, container,
          tvDialogContent, tvDialogTitle);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
