/*
 * Wraps the local image item layout so code can reach its photo, text and open button as typed
 * fields. Both inflate overloads hand the created root to bind, which checks the three children in
 * order and throws with the first missing id instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltania.code.qrscanner.ui.YoloTextView;
import com.veltania.qr.code.scanner.reader.R;

/**
 * Binding for item_local_image: a picture kept on the device in the contact chat, with its
 * text and a button that opens it.
 */
public final class ItemLocalImageBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the item layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final YoloTextView openButton;

  /**
   * Private, so instances only come from bind, after all three views were found.
   */
  private ItemLocalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView messageText,
      @NonNull YoloTextView openButton) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.messageText = messageText;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; the view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(
          rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.message_text;
      // Checked cast to AppCompatTextView: a plain TextView with this id throws ClassCastException
      // here.
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.open_button;
      YoloTextView openButton = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      return new ItemLocalImageBinding((ConstraintLayout) rootView, ivPhoto, messageText,
          openButton);
    }
    // Reached with id holding the first failed lookup, such as R.id.message_text when the photo
    // exists but the text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
