/*
 * Wraps a chat_item_user_ai_art row, exposing its prompt and ratio text views as fields. inflate
 * builds the tree from the layout and passes it to bind, which requires both children and a
 * ConstraintLayout root. getRoot hands back that root.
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

/** The views of chat_item_user_ai_art (ConversationChatAdapter): the user's picture request row. */
public final class ChatItemUserAiArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvRatio;

  private ChatItemUserAiArtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPrompt, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemUserAiArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemUserAiArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but attaching is done here by addView and only when
    // asked. A null parent with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.chat_item_user_ai_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemUserAiArtBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a null lookup breaks out with id still holding the missing view's id,
    // so the message after the block names that exact view; tvPrompt is checked before tvRatio.
    missingId: {
      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvRatio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      return new ChatItemUserAiArtBinding((ConstraintLayout) rootView, tvPrompt, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
