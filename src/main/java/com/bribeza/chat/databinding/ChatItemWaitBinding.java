/*
 * Wraps the chat_item_wait row, whose only child of interest is the Lottie animation lottieWait.
 * inflate builds the tree, and bind fetches that view by id, throwing NullPointerException with
 * its resource name when it is absent. The view is then wrapped with the ConstraintLayout root
 * that getRoot returns.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltania.qr.code.scanner.reader.R;

/** The views of chat_item_wait (ConversationChatAdapter): the waiting row shown while a reply streams in. */
public final class ChatItemWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieWait;

  private ChatItemWaitBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView lottieWait) {
    this.rootView = rootView;
    this.lottieWait = lottieWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the row itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chat_item_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemWaitBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here always means lottieWait is missing, and id already
    // holds its id for the message.
    missingId: {
      id = R.id.lottieWait;
      LottieAnimationView lottieWait = ViewBindings.findChildViewById(rootView, id);
      if (lottieWait == null) {
        break missingId;
      }

      return new ChatItemWaitBinding((ConstraintLayout) rootView, lottieWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
