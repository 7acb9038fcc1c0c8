/*
 * Holds typed references to the photo screen's root and four child views, so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and hands its root to bind, or a
 * caller can call bind on a root it already has. bind resolves each required child by id. It then
 * returns a binding whose final fields stay fixed, or throws a NullPointerException naming the
 * first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * The views of chat_activity_role_photo (ChatRolePhotoActivity): the photo, its loading animation,
 * back and save.
 */
public final class ChatActivityRolePhotoBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; the cast in bind requires the layout's root element to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvSave;

  private ChatActivityRolePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.lottieLoading = lottieLoading;
    this.tvBack = tvBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityRolePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes do not become LayoutParams; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityRolePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent generate LayoutParams and leaves
    // the add to the next step. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.chat_activity_role_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityRolePhotoBinding bind(@NonNull View rootView) {
    // The nested checks run in field order and stop at the first null, so id always ends as the
    // failing id. If ivPhoto and lottieLoading exist but tvBack does not, the message names tvBack
    // even when tvSave is also absent.
    int id = R.id.ivPhoto;
    ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
    if (ivPhoto != null) {
      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading != null) {
        id = R.id.tvBack;
        TextView tvBack = ViewBindings.findChildViewById(rootView, id);
        if (tvBack != null) {
          id = R.id.tvSave;
          TextView tvSave = ViewBindings.findChildViewById(rootView, id);
          if (tvSave != null) {
            return new ChatActivityRolePhotoBinding((ConstraintLayout) rootView, ivPhoto, lottieLoading,
                tvBack, tvSave);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
