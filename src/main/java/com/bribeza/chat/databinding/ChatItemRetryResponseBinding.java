/*
 * Binds the retry row's ConstraintLayout root, its action container and two action texts into one
 * object. inflate creates the view tree and calls bind. bind resolves the children in order and
 * either returns a binding with final references or throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_retry_response (ConversationChatAdapter): the retry / edit row under a failed reply. */
public final class ChatItemRetryResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Lookups search the root's descendants at any depth, so tvRetry and tvEdit are found whether or
   * not they sit inside llActions.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvEdit;

  private ChatItemRetryResponseBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llActions, @NonNull TextView tvRetry, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.llActions = llActions;
    this.tvRetry = tvRetry;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRetryResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRetryResponseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent gives correct LayoutParams, and attaching stays a separate step.
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_item_retry_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRetryResponseBinding bind(@NonNull View rootView) {
    int id;
    // The order is llActions, tvRetry, tvEdit, and the first null stops the search. If llActions
    // is present but tvRetry is not, the message names tvRetry even when tvEdit also exists.
    missingId: {
      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      return new ChatItemRetryResponseBinding((ConstraintLayout) rootView, llActions, tvRetry, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
