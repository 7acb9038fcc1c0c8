/*
 * Holds the inflated guide row's root and its four child views, so callers reach them as fields
 * instead of repeating lookups. Either inflate overload builds the view tree from
 * chat_item_server_ai_art_guide and hands it to bind. bind resolves each required child by id and
 * throws if any is absent. getRoot returns the same root that was passed in.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_server_ai_art_guide (ConversationChatAdapter): the picture-generation guide row. */
public final class ChatItemServerAiArtGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final TextView tvTry;

  private ChatItemServerAiArtGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExample, @NonNull TextView tvPrompt, @NonNull TextView tvRatio, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.ivExample = ivExample;
    this.tvPrompt = tvPrompt;
    this.tvRatio = tvRatio;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemServerAiArtGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemServerAiArtGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false defers
    // attaching. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.chat_item_server_ai_art_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemServerAiArtGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first missing
    // view, checked in the order ivExample, tvPrompt, tvRatio, tvTry.
    missingId: {
      id = R.id.ivExample;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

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

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ChatItemServerAiArtGuideBinding((ConstraintLayout) rootView, ivExample, tvPrompt, tvRatio, tvTry);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
