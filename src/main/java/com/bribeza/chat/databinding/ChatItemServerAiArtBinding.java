/*
 * Gives typed access to the generated picture row: its ConstraintLayout root and ten children,
 * which are texts, images, a Lottie animation view and a progress bar. The inflate overloads build
 * the tree and delegate to bind. bind resolves every child in declaration order and either returns
 * a binding with final references or throws naming the first id not found. Because the constructor
 * is private, bind is the only way to get an instance, so every field is non-null.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_server_ai_art (ConversationChatAdapter): the generated picture row. */
public final class ChatItemServerAiArtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvRatio;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPreviewIcon;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final TextView tvDownload;

  /**
   * The generic lookup in bind inserts a cast to LottieAnimationView, so a layout element of
   * another class throws ClassCastException there.
   */
  @NonNull
  public final LottieAnimationView lottieGenerating;

  /**
   * Type-checked at assignment in bind. A layout element that is not a ProgressBar fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final ProgressBar progressGenerating;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvResend;

  /**
   * The constructor is private, so instances come only from bind, which passes it only non-null
   * views.
   */
  private ChatItemServerAiArtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPrompt, @NonNull TextView tvRatio, @NonNull ImageView ivImage, @NonNull ImageView ivPreviewIcon, @NonNull ImageView ivDownload, @NonNull TextView tvDownload, @NonNull LottieAnimationView lottieGenerating, @NonNull ProgressBar progressGenerating, @NonNull TextView tvProgress, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
    this.tvRatio = tvRatio;
    this.ivImage = ivImage;
    this.ivPreviewIcon = ivPreviewIcon;
    this.ivDownload = ivDownload;
    this.tvDownload = tvDownload;
    this.lottieGenerating = lottieGenerating;
    this.progressGenerating = progressGenerating;
    this.tvProgress = tvProgress;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemServerAiArtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams. Use the
    // three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemServerAiArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent but not attaching gives the root the parent's LayoutParams. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_item_server_ai_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemServerAiArtBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order, and each null breaks out with id still naming that view. For
    // example, if tvPrompt through ivDownload are found but tvDownload is absent, id is
    // R.id.tvDownload and the last four views are never searched.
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

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPreviewIcon;
      ImageView ivPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewIcon == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.lottieGenerating;
      LottieAnimationView lottieGenerating = ViewBindings.findChildViewById(rootView, id);
      if (lottieGenerating == null) {
        break missingId;
      }

      id = R.id.progressGenerating;
      ProgressBar progressGenerating = ViewBindings.findChildViewById(rootView, id);
      if (progressGenerating == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ChatItemServerAiArtBinding((ConstraintLayout) rootView, tvPrompt, tvRatio, ivImage, ivPreviewIcon, ivDownload, tvDownload, lottieGenerating, progressGenerating, tvProgress, tvResend);
    }
    // Only the first missing id is reported, in package:id/name form, such as a message ending in
    // id/tvDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
