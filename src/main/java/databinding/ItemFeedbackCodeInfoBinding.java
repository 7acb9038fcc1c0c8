/*
 * Binds a feedback item layout, rooted at a FrameLayout, to four typed fields: three text views
 * and one ImageFilterView. inflate loads R.layout.item_feedback_code_info, attaches the root to
 * the parent by hand when asked and passes it to bind. bind looks up codeInfo, icon, sendButton
 * and title in that order, throws on the first absent one, and only then builds the object, which
 * holds the views and nothing else.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemFeedbackCodeInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YoloTextView codeInfo;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final YoloTextView sendButton;

  @NonNull
  public final YoloTextView title;

  /**
   * The three YoloTextView parameters share a type, so their order must match the new expression
   * in bind, or views are swapped without a compile error.
   */
  private ItemFeedbackCodeInfoBinding(@NonNull FrameLayout rootView, @NonNull YoloTextView codeInfo,
      @NonNull ImageFilterView icon, @NonNull YoloTextView sendButton,
      @NonNull YoloTextView title) {
    this.rootView = rootView;
    this.codeInfo = codeInfo;
    this.icon = icon;
    this.sendButton = sendButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies its layout params to the root while keeping
    // the root as the return value; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackCodeInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.codeInfo;
      YoloTextView codeInfo = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (codeInfo == null) {
        break missingId;
      }

      // icon is the only ImageFilterView here; if codeInfo is present but icon is absent, the
      // error names icon, and sendButton and title are never looked up.
      id = R.id.icon;
      ImageFilterView icon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sendButton;
      YoloTextView sendButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFeedbackCodeInfoBinding((FrameLayout) rootView, codeInfo, icon, sendButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
