/*
 * Gives typed access to the photo row's root and its eight children, two of which use the
 * project's own widget classes. The inflate overloads create the tree and delegate to bind. bind
 * finds each child by id in declaration order and returns a binding only when every lookup
 * succeeds; otherwise it throws naming the first failure. Fields are final, so a binding keeps
 * pointing at the same views for as long as it is held.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bribeza.chat.widget.CountDownTextView;
import com.bribeza.chat.widget.RoundedImageView;
import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_photo (ConversationChatAdapter): the role's photo row with its countdown. */
public final class ChatItemPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns this from a generic lookup, so the layout element must be a RoundedImageView or a
   * subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final ImageView ivDestroyed;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final ImageView ivCountdown;

  /**
   * The same type rule applies here: a layout element that is not a CountDownTextView fails with
   * ClassCastException at the assignment, not with the missing-view message.
   */
  @NonNull
  public final CountDownTextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTip;

  private ChatItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivPhoto, @NonNull LottieAnimationView lottieLoading, @NonNull ImageView ivDestroyed, @NonNull ImageView ivRetry, @NonNull LinearLayout llCountdown, @NonNull ImageView ivCountdown, @NonNull CountDownTextView tvCountdown, @NonNull TextView tvCountdownTip) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.lottieLoading = lottieLoading;
    this.ivDestroyed = ivDestroyed;
    this.ivRetry = ivRetry;
    this.llCountdown = llCountdown;
    this.ivCountdown = ivCountdown;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTip = tvCountdownTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies LayoutParams but is not attached here. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    // There are eight lookups, and the first null breaks out with id set to that view. For
    // example, if ivPhoto, lottieLoading and ivDestroyed are found but ivRetry is absent, id is
    // R.id.ivRetry and the four remaining views are never searched.
    missingId: {
      id = R.id.ivPhoto;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.ivDestroyed;
      ImageView ivDestroyed = ViewBindings.findChildViewById(rootView, id);
      if (ivDestroyed == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.llCountdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ivCountdown;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      CountDownTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvCountdownTip;
      TextView tvCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChatItemPhotoBinding((ConstraintLayout) rootView, ivPhoto, lottieLoading, ivDestroyed, ivRetry, llCountdown, ivCountdown, tvCountdown, tvCountdownTip);
    }
    // The name comes from the layout's resources, so the message reads in the package:id/name
    // form, such as one ending in id/ivRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
