/*
 * Binds the item_feedback_user_message layout: a ConstraintLayout root containing an inner message
 * container, a message text view, a limit text, a ContentLoadingProgressBar and a resend image.
 * inflate builds the view tree and forwards it to bind. bind checks the five children in a fixed
 * order and builds the object only once all are found, so every public field is non-null on
 * return.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * 反馈中的用户消息
 */
public final class FeedbackUserMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YoloTextView limitText;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  /**
   * A second ConstraintLayout nested under the root. The root itself stays private and is reached
   * only through getRoot.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final AppCompatImageView resendButton;

  @NonNull
  public final AppCompatTextView tvMessage;

  private FeedbackUserMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull YoloTextView limitText, @NonNull ContentLoadingProgressBar loadingBar,
      @NonNull ConstraintLayout messageContainer, @NonNull AppCompatImageView resendButton,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.limitText = limitText;
    this.loadingBar = loadingBar;
    this.messageContainer = messageContainer;
    this.resendButton = resendButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The root is then built
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here the inflater never attaches the view itself. The next step decides, so the
    // view is added to parent at most once.
    View root = inflater.inflate(R.layout.item_feedback_user_message, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackUserMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each ID is written to id before its lookup, so after a break id names the first child not
      // found. The order limitText, loading_bar, messageContainer, resend_button, tv_message
      // decides which one is reported when several are absent.
      id = R.id.limitText;
      YoloTextView limitText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      // The cast assumes a ContentLoadingProgressBar; a view of another class under this ID throws
      // ClassCastException, not the NullPointerException below.
      ContentLoadingProgressBar loadingBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      ConstraintLayout messageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.resend_button;
      AppCompatImageView resendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only with all five children present. rootView must itself be a ConstraintLayout or
      // the cast throws.
      return new FeedbackUserMessageBinding((ConstraintLayout) rootView, limitText, loadingBar,
          messageContainer, resendButton, tvMessage);
    }
    // Reached only through a break. getResourceName gives the package-qualified name that follows
    // the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
