/*
 * Binds the inspiration item layout, a FrameLayout root holding an image and a prompt text, into
 * one object with final typed fields. Callers get it either from inflate, which inflates and then
 * delegates, or from bind on an existing root. bind fails fast with the name of the first missing
 * id.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * The views of chat_item_inspiration (InspirationAdapter): one picture idea.
 */
public final class ChatItemInspirationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView prompt;

  private ChatItemInspirationBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull TextView prompt) {
    this.rootView = rootView;
    this.image = image;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemInspirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemInspirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets LayoutParams from parent but is added only when attachToParent is true. In
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.chat_item_inspiration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemInspirationBinding bind(@NonNull View rootView) {
    int id;
    // image is checked before prompt. If both are absent, id is left at R.id.image and only image
    // is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root element is another
      // type.
      return new ChatItemInspirationBinding((FrameLayout) rootView, image, prompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
