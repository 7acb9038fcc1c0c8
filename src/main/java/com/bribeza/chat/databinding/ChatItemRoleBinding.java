/*
 * Binds the role item layout, a ConstraintLayout root with one image and five texts, into an
 * object whose public final fields reference those views. Callers obtain it from inflate, which
 * inflates and delegates, or from bind on an existing root. bind checks all six children in
 * declaration order before building the binding. Any missing child ends the call with a
 * NullPointerException naming that child's id.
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

/**
 * The views of chat_item_role (RoleListAdapter): a role's picture, name, tags, drawing mark, level and its chat button.
 */
public final class ChatItemRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvChat;

  private ChatItemRoleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRole, @NonNull TextView tvName, @NonNull TextView tvTags, @NonNull TextView tvDraw, @NonNull TextView tvLevel, @NonNull TextView tvChat) {
    this.rootView = rootView;
    this.ivRole = ivRole;
    this.tvName = tvName;
    this.tvTags = tvTags;
    this.tvDraw = tvDraw;
    this.tvLevel = tvLevel;
    this.tvChat = tvChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes LayoutParams from parent, and addView runs only when attachToParent is true.
    // A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemRoleBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order, and each failure breaks out with id left on the view just
    // sought. For example, if ivRole, tvName and tvTags are found but tvDraw is absent, id is
    // R.id.tvDraw and tvLevel and tvChat are not searched.
    missingId: {
      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvDraw;
      TextView tvDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root element to be a
      // ConstraintLayout.
      return new ChatItemRoleBinding((ConstraintLayout) rootView, ivRole, tvName, tvTags, tvDraw, tvLevel, tvChat);
    }
    // getResourceName turns the failing id into its package:id/name form for the message, for
    // example one ending in id/tvDraw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
