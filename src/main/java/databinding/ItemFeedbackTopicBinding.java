/*
 * Binds a feedback topic item whose whole layout is a single YoloTextView. inflate builds it
 * unattached and optionally adds it to the parent; bind does no child lookup and simply wraps the
 * root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

public final class ItemFeedbackTopicBinding implements ViewBinding {

  @NonNull
  private final YoloTextView rootView;

  /**
   * The same object as rootView, since the layout has no children to look up.
   */
  @NonNull
  public final YoloTextView name;

  private ItemFeedbackTopicBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTopicBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTopicBinding bind(@NonNull View rootView) {
    // Fails early with the message "rootView" when given null, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    YoloTextView yoloTextView = (YoloTextView) rootView;

    return new ItemFeedbackTopicBinding((YoloTextView) rootView, yoloTextView);
  }
}
