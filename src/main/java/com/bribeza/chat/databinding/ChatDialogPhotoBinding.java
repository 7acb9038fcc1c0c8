/*
 * Wraps the dialog layout's root and its three required children in one object whose public fields
 * give direct, typed access. inflate creates the view tree and delegates to bind. bind checks the
 * children one by one and builds the binding only when all are present. Each field is assigned
 * once, in the private constructor, so its reference always belongs to the same root.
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

/** The views of chat_dialog_photo (ConversationChatAdapter): PhotoDialog's full-screen picture with back and download. */
public final class ChatDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView download;

  private ChatDialogPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView back, @NonNull TextView download) {
    this.rootView = rootView;
    this.image = image;
    this.back = back;
    this.download = download;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root LayoutParams from that container, while the explicit addView
    // keeps attaching under the caller's control. A null parent together with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.chat_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the return, with id still
    // holding the view being sought. The return inside the block runs only when image, back and
    // download are all found.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      return new ChatDialogPhotoBinding((ConstraintLayout) rootView, image, back, download);
    }
    // getResourceName yields the package:type/entry form, so a missing download view produces a
    // message ending in id/download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
