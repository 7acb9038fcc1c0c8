/*
 * Binds the views of the chat_activity_conversation layout to typed final fields. inflate always
 * inflates without attaching, adds the root to parent itself when asked, and passes the root to
 * bind. bind looks up all twenty required ids in field order and builds the binding only once
 * every one is found; otherwise it throws, naming the first missing id. The root view is cast to
 * ConstraintLayout, so the layout's top element must be one.
 */
package com.bribeza.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * The views of chat_activity_conversation (ConversationChatActivity): top bar with the role strip, the message list, recommendations, the input bar and the image tips.
 */
public final class ChatActivityConversationBinding implements ViewBinding {
  /**
   * The layout's top view, handed out through getRoot; unlike the child fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is non-null because the constructor runs only after bind has found each view.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRoleAvatar;

  @NonNull
  public final LinearLayout llRoleList;

  /**
   * bind only finds this list; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvRoles;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Declared as LinearLayout. findChildViewById casts to the variable's type, so if the layout
   * used another view class here, bind would fail with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout clNewImageTip;

  @NonNull
  public final TextView tvToLastImage;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ImageView ivInspiration;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSend;

  /**
   * Also a LinearLayout, with the same casting rule as clNewImageTip.
   */
  @NonNull
  public final LinearLayout clImageTip;

  @NonNull
  public final TextView tvImageTipLink;

  @NonNull
  public final ImageView ivImageTipClose;

  @NonNull
  public final TextView tvImageTipTry;

  /**
   * Private, so instances come only from bind; the argument order must match the positional call
   * at the end of bind.
   */
  private ChatActivityConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivRoleAvatar, @NonNull LinearLayout llRoleList, @NonNull RecyclerView rvRoles, @NonNull TextView tvQuit, @NonNull ImageView ivVip, @NonNull RecyclerView rvMessages, @NonNull LinearLayout clNewImageTip, @NonNull TextView tvToLastImage, @NonNull LinearLayout llRecommend, @NonNull RecyclerView rvRecommend, @NonNull ImageView ivInspiration, @NonNull EditText etInput, @NonNull ImageView ivClear, @NonNull ImageView ivImage, @NonNull ImageView ivSend, @NonNull LinearLayout clImageTip, @NonNull TextView tvImageTipLink, @NonNull ImageView ivImageTipClose, @NonNull TextView tvImageTipTry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRoleAvatar = ivRoleAvatar;
    this.llRoleList = llRoleList;
    this.rvRoles = rvRoles;
    this.tvQuit = tvQuit;
    this.ivVip = ivVip;
    this.rvMessages = rvMessages;
    this.clNewImageTip = clNewImageTip;
    this.tvToLastImage = tvToLastImage;
    this.llRecommend = llRecommend;
    this.rvRecommend = rvRecommend;
    this.ivInspiration = ivInspiration;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivImage = ivImage;
    this.ivSend = ivSend;
    this.clImageTip = clImageTip;
    this.tvImageTipLink = tvImageTipLink;
    this.ivImageTipClose = ivImageTipClose;
    this.tvImageTipTry = tvImageTipTry;
  }

  /**
   * Required by ViewBinding; returns the root field, which is already typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.chat_activity_conversation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityConversationBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after the block it names the view that was not found.
    int id;
    // Labelled block: each missing view breaks out to the exception code. Otherwise the block ends
    // in a return, so the code after it runs only on a miss.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRoleAvatar;
      ImageView ivRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleAvatar == null) {
        break missingId;
      }

      id = R.id.llRoleList;
      LinearLayout llRoleList = ViewBindings.findChildViewById(rootView, id);
      if (llRoleList == null) {
        break missingId;
      }

      id = R.id.rvRoles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rvMessages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.clNewImageTip;
      LinearLayout clNewImageTip = ViewBindings.findChildViewById(rootView, id);
      if (clNewImageTip == null) {
        break missingId;
      }

      id = R.id.tvToLastImage;
      TextView tvToLastImage = ViewBindings.findChildViewById(rootView, id);
      if (tvToLastImage == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.ivInspiration;
      ImageView ivInspiration = ViewBindings.findChildViewById(rootView, id);
      if (ivInspiration == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.clImageTip;
      LinearLayout clImageTip = ViewBindings.findChildViewById(rootView, id);
      if (clImageTip == null) {
        break missingId;
      }

      id = R.id.tvImageTipLink;
      TextView tvImageTipLink = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTipLink == null) {
        break missingId;
      }

      id = R.id.ivImageTipClose;
      ImageView ivImageTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivImageTipClose == null) {
        break missingId;
      }

      id = R.id.tvImageTipTry;
      TextView tvImageTipTry = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTipTry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ChatActivityConversationBinding((ConstraintLayout) rootView, ivBack, ivRoleAvatar, llRoleList, rvRoles, tvQuit, ivVip, rvMessages, clNewImageTip, tvToLastImage, llRecommend, rvRecommend, ivInspiration, etInput, ivClear, ivImage, ivSend, clImageTip, tvImageTipLink, ivImageTipClose, tvImageTipTry);
    }
    // getResourceName gives the full name in package:type/entry form, such as a name ending in
    // :id/ivSend.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
