/*
 * Wraps a chat_item_server_text row so its content text and resend icon are reachable as fields.
 * Both inflate overloads build the tree and finish in bind. bind looks up both children by id
 * before constructing the binding, and throws NullPointerException with the resource name when one
 * is absent.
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

/** The views of chat_item_server_text (ConversationChatAdapter): the user's own text row (rows from "user"). */
public final class ChatItemServerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivResend;

  private ChatItemServerTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivResend) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivResend = ivResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemServerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies none of the root's layout attributes from the XML, so
    // the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemServerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_server_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemServerTextBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds whichever of tvContent or ivResend
    // was found missing first.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ivResend;
      ImageView ivResend = ViewBindings.findChildViewById(rootView, id);
      if (ivResend == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ChatItemServerTextBinding((ConstraintLayout) rootView, tvContent, ivResend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
