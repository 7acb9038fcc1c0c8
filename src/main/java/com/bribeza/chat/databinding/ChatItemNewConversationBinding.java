/*
 * Binds the divider row's ConstraintLayout root, two line views and the label between them.
 * inflate builds the tree and passes the root to bind. bind looks up the three children in a fixed
 * order and either returns a binding with final references or throws naming the first absent id.
 * Nothing is shared between instances; each binding refers only to its own root.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_new_conversation (ConversationChatAdapter): the "new conversation" divider row. */
public final class ChatItemNewConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the layout element may be any view class without breaking the
   * assignment in bind.
   */
  @NonNull
  public final View viewLineStart;

  @NonNull
  public final TextView tvNewConversation;

  @NonNull
  public final View viewLineEnd;

  private ChatItemNewConversationBinding(@NonNull ConstraintLayout rootView, @NonNull View viewLineStart, @NonNull TextView tvNewConversation, @NonNull View viewLineEnd) {
    this.rootView = rootView;
    this.viewLineStart = viewLineStart;
    this.tvNewConversation = tvNewConversation;
    this.viewLineEnd = viewLineEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemNewConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent lets its LayoutParams apply, and attachment happens separately
    // below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_item_new_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemNewConversationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go viewLineStart, tvNewConversation, then viewLineEnd. For example, if only
    // tvNewConversation is absent, viewLineEnd is never searched and the exception names
    // tvNewConversation.
    missingId: {
      id = R.id.viewLineStart;
      View viewLineStart = ViewBindings.findChildViewById(rootView, id);
      if (viewLineStart == null) {
        break missingId;
      }

      id = R.id.tvNewConversation;
      TextView tvNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvNewConversation == null) {
        break missingId;
      }

      id = R.id.viewLineEnd;
      View viewLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEnd == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root element is a ConstraintLayout.
      return new ChatItemNewConversationBinding((ConstraintLayout) rootView, viewLineStart, tvNewConversation, viewLineEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
