/*
 * Wraps the chat_prompt_input layout, whose root is a LinearLayout, exposing its text input, two
 * RecyclerViews, a create container and several text buttons as fields. inflate builds the tree,
 * and bind resolves ten required children by id. It stops at the first absent one and throws
 * NullPointerException with its resource name. The binding keeps no state beyond these references,
 * so calling bind again on the same view yields equivalent fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.qr.code.scanner.reader.R;

/**
 * The views of chat_prompt_input (PromptInputDialog): the prompt, its inspirations, the aspect ratios, create.
 */
public final class PromptInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView aspectRatioTitle;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final RecyclerView inspirationRecycler;

  @NonNull
  public final RecyclerView radioRecyclerview;

  @NonNull
  public final TextView send;

  private PromptInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView adIcon, @NonNull TextView aspectRatioTitle, @NonNull TextView clear, @NonNull TextView close, @NonNull LinearLayout create, @NonNull TextView done, @NonNull EditText etPrompt, @NonNull RecyclerView inspirationRecycler, @NonNull RecyclerView radioRecyclerview, @NonNull TextView send) {
    this.rootView = rootView;
    this.adIcon = adIcon;
    this.aspectRatioTitle = aspectRatioTitle;
    this.clear = clear;
    this.close = close;
    this.create = create;
    this.done = done;
    this.etPrompt = etPrompt;
    this.inspirationRecycler = inspirationRecycler;
    this.radioRecyclerview = radioRecyclerview;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root LinearLayout's layout attributes from the XML are not applied as
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the returned view is the LinearLayout root rather than
    // the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.chat_prompt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptInputBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in declaration order, adIcon first and send last. id is set before each
    // lookup, so the error names the first missing one; for example, with only done and send
    // absent it reports done.
    missingId: {
      id = R.id.adIcon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.aspectRatioTitle;
      TextView aspectRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioTitle == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.create;
      // create is a LinearLayout container, not a TextView, so a view of another class with this
      // id fails the typed assignment.
      LinearLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      EditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.inspirationRecycler;
      // Both lists must be RecyclerViews, since the generic result is cast on assignment.
      RecyclerView inspirationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inspirationRecycler == null) {
        break missingId;
      }

      id = R.id.radioRecyclerview;
      RecyclerView radioRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (radioRecyclerview == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; a different root type throws ClassCastException
      // after all ten lookups have passed.
      return new PromptInputBinding((LinearLayout) rootView, adIcon, aspectRatioTitle, clear, close, create, done, etPrompt, inspirationRecycler, radioRecyclerview, send);
    }
    // Only reached through a break, where id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
